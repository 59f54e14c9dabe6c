#!/usr/bin/env python3
"""Stand-in for the app's own server, which can't be had (python3 standard library only).

Listens on http://127.0.0.1:8765 and prints one line once it listens. It answers only the calls the
app makes: POST /api/<Method> (the Retrofit CommonApiService and the Volley calls, JSON bodies, two
form-encoded calls), POST /contents/<name> (the contents API) and the card-registration steps of the
bundled payment SDK (POST /nof/registration[/pin|/otp|/result]); the images its answers name
(GET /img/...) are one plain placeholder. Every answer is computed from the
request and the small data file next to this script (data.json); the app's own API answers are
wrapped as {"d": ...} the way the app's converters unwrap them, and gzipped when the request asks. Push and notification
settings that the app sets are kept in memory and returned when read. Sign-in for the developer
mode is refused; the app-key check accepts only the hashes listed in data.json.
"""
import base64
import gzip
import hashlib
import json
import os
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlencode

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")))
STATE = {"flags": {}, "push": {}, "qid": {}, "short": {}}
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765


class Call:
    def __init__(self, body, host):
        self.body, self.site = body, "http://" + host
        self.key = body.get("auth_key") or body.get("key_value") or ""
        self.user = DATA["users"].get(self.key)

    def get(self, name, default=""):
        value = self.body.get(name)
        return default if value in (None, "") else value


def deal_view(item, rank):
    return {"gd_no": item["gd_no"], "gd_nm": item["gd_nm"], "price": item["price"], "priority": rank,
            "premier_yn": "Y" if item["sold"] >= 300 else "N", "ship_to": item["ship_to"]}


def find_item(gd_no, default=None):
    return next((i for i in DATA["items"] if i["gd_no"] == gd_no), default)


def categories():
    return sorted({i["ctg"] for i in DATA["items"]})


def search_result(item, site):
    """An item in the form of the app's SytadorSearchAPIResult."""
    return {"gdNo": item["gd_no"], "gdNm": item["gd_nm"], "sellPrice": item["price"], "finalPrice": item["price"],
            "soldCnt": item["sold"], "m4SImageUrl": site + "/img/%s.png" % item["gd_no"],
            "linkUrl": site + "/goods?goodscode=" + item["gd_no"], "shipFromNation": item["ship_to"][0]}


def query(c, deal=None, by_sales=False, own_size=20):
    """Catalogue items matching keyword, category, product number and deal kind, then the ship-to
    nation; with no match for the nation the search is run for all nations (researched_all_yn)."""
    kw = str(c.get("keyword") or c.get("search_keyword")).lower()
    ctg = str(c.get("ctg") or c.get("interest_cd") or c.get("group_code") or c.get("ctg_code")
              or str(c.get("category_cds")).split("|")[0])
    found = [i for i in DATA["items"] if kw in i["gd_nm"].lower() and (ctg in ("", "0", "ALL") or i["ctg"] == ctg)
             and (deal is None or i["deal"] == deal)]
    ship, all_yn = c.get("ship_to"), "N"
    if ship not in ("", "ALL"):
        shipped = [i for i in found if ship in i["ship_to"]]
        all_yn = "Y" if found and not shipped else "N"
        found = shipped or found
    if by_sales:
        found.sort(key=lambda i: -i["sold"])
    # a page size of "0" asks the server for its own size
    size = next((int(v) for v in (c.get("page_size"), c.get("max_count"), c.get("best_seller_max_count")) if v and int(v) > 0), own_size)
    page = int(c.get("page_no", 1))
    return [deal_view(i, n + 1) for n, i in enumerate(found)][(page - 1) * size: page * size], all_yn, size


def listed(**kw):
    return lambda c: dict((k, f(c)) for k, f in kw.items())


def items(deal=None, by_sales=False, key="items"):
    return lambda c: {key: query(c, deal, by_sales)[0]}


def daily(c):
    found, all_yn, size = query(c, "daily")
    return {"deal_items": found, "page_size": size, "researched_all_yn": all_yn}


def group(c):
    found, all_yn, _ = query(c, "group")
    plus = [i for i in found if i["premier_yn"] == "Y"]
    normal = [i for i in found if i["premier_yn"] == "N"]
    return {"item_list": normal, "plus_item_list": plus, "item_count": len(normal), "plus_item_count": len(plus),
            "researched_all_yn": all_yn}


def time_sale(c):
    """The running sale a page at a time (the stand-in's own page is one item); no sale is coming."""
    found, all_yn, size = query(c, "time", own_size=1)
    return {"on_going": found, "up_coming1": [], "up_coming2": [], "page_size": size, "researched_all_yn": all_yn}


def recommend(c):
    """Goods of the viewed item's category, else the best sellers for the ship-to nation; more best
    sellers to expand (as SytadorSearchAPIResult)."""
    base = find_item(c.get("gd_no"))
    best = [search_result(find_item(v["gd_no"]), c.site) for v in query(c, by_sales=True)[0]]
    if not base:
        return {"recommend_items": best[:3], "expand_items": best[3:]}
    same = [search_result(i, c.site) for i in DATA["items"] if i["ctg"] == base["ctg"] and i is not base]
    return {"recommend_items": same, "expand_items": best}


def counts(c):
    u = c.user or {"messages": [], "cart": [], "orders": [], "claims": [], "etickets": [], "wish_list": [], "dash_list": []}
    unread = [m for m in u["messages"] if m > c.get("last_read_date")]
    alarm = u.get("alarm", {}) if c.get("call_from") == "MAIN" else {}
    # by position: messages, cart, claims, orders, four the app does not read (empty), e-tickets
    badges = [len(unread), len(u["cart"]), len(u["claims"]), len(u["orders"]), "", "", "", "", len(u["etickets"])]
    return {"message_count": len(unread), "cart_count": len(u["cart"]), "shopping_count": len(u["orders"]),
            "wish_list_count": str(len(u["wish_list"])), "dash_list_count": str(len(u["dash_list"])),
            "qpost_url": c.site + "/qpost", "alarm_message": alarm.get("message"),
            "alarm_message_link_url": alarm.get("link"), "qbox_item_badge_count": ",".join(map(str, badges))}


def cashback(c):
    nations = c.user["joined_nations"] if c.user else [DATA["country_code"]]
    return {"cashback_count": len([e for e in DATA["cashback_events"] if e["nation"] in nations])}


def set_flags(c):
    if not c.key:
        return {"ResultCode": -1, "ResultMsg": "auth_key is required"}
    flags = STATE["flags"].setdefault(c.key, {})
    flags.update((k, v) for k, v in c.body.items() if k.endswith("_flag") or k == "recv_flag_seller")
    return {"ResultCode": 0, "ResultMsg": "OK"}


def flag(name):
    return lambda c: STATE["flags"].get(c.key, {}).get(name, "N")


def push_token(c):
    STATE["push"][c.get("device_code")] = c.body
    return {"ResultYN": "Y" if c.get("device_token") else "N"}


def register_qid(c):
    STATE["qid"][c.get("device_token")] = c.get("push_engine_type")
    return {"registered": len(STATE["qid"])}


def short_url(c):
    code = hashlib.sha1(str(c.get("url")).encode()).hexdigest()[:8]
    STATE["short"][code] = c.get("url")
    return {"short_url": c.site + "/s/" + code, "available_curator_register": "true" if c.user else "false",
            "affiliate_contract_cd": c.get("affiliate_contract_cd")}


def images(c):
    item = find_item(c.get("gd_no"), {"images": 0})
    return [{"img_l": "%s/img/%s_%d_l.png" % (c.site, c.get("gd_no"), n), "img_s": "%s/img/%s_%d_s.png" % (c.site, c.get("gd_no"), n)}
            for n in range(item["images"])]


def trend(c):
    size, page = int(c.get("max_count", 10)), int(c.get("page_no", 1))
    words = DATA["keywords"]
    return [{"SEQ_NO": n + 1, "KEYWORD": k, "CONNECT_URL": c.site + "/search?keyword=" + quote(k),
             "DESCRIPTION": "%d items" % len([i for i in DATA["items"] if k in i["gd_nm"].lower()]),
             "TOTAL_PAGE_NO": (len(words) + size - 1) // size,
             "IMAGE_URL": next((c.site + "/img/banner%d.png" % b for b, ban in enumerate(DATA["banners"]) if k.split()[0] in ban["TITLE"].lower()), ""),
             "IMAGE_CONNECT_URL": next((c.site + ban["CONNECT_URL"] for ban in DATA["banners"] if k.split()[0] in ban["TITLE"].lower()), ""),
             "DISPLAY_ITEM": [search_result(i, c.site) for i in DATA["items"] if k.split()[0] in i["gd_nm"].lower()]}
            for n, k in enumerate(words)][(page - 1) * size: page * size]


def app_info(c):
    version = tuple(int(p) for p in str(c.get("app_version", "0")).split(".") if p.isdigit())
    minimum = tuple(int(p) for p in DATA["app"]["min_version"].split("."))
    return {"latest_version": DATA["app"]["latest_version"], "update_required_yn": "Y" if version < minimum else "N",
            "currency_list": DATA["currencies"], "ship_to_list": [n["nation_cd"] for n in DATA["nations"]]}


def world(c):
    """Best-selling items shipped from outside the ship-to nation, a page at a time."""
    ship = c.get("ship_to")
    found = sorted((i for i in DATA["items"] if not ship or i["ship_to"][0] != ship), key=lambda i: -i["sold"])
    size, page = int(c.get("page_size") or 0) or 4, int(c.get("page_no") or 1)
    return [search_result(i, c.site) for i in found][(page - 1) * size: page * size]


def home_deal(view, site, basis):
    """A deal item in the form of the home's AppMainApiResultItem, with its deal kind (basis_type) and its
    catalogue price as the final price (the price the app shows for every deal kind)."""
    item = find_item(view["gd_no"])
    return dict(view, basis_type=basis, sold_count=item["sold"], final_price=item["price"], image_url=site + "/img/%s.png" % item["gd_no"],
                link_url=site + "/goods?goodscode=" + item["gd_no"])


def main_items(c):
    """Today's deals and the home's time-sale, group-buy and daily-deal rows from the catalogue's deal items
    (today's sale stands in when there are none; the time sale runs for the current hour), the first
    world-trending page (4 a page, as world() pages), the keywords by their items' sales and the shops."""
    kinds = dict((k, [home_deal(v, c.site, b) for v in query(c, k)[0]]) for k, b in (("time", "TD"), ("group", "GB"), ("daily", "DD")))
    hour = time.time() // 3600 * 3600
    stamp = lambda t: time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(t))
    ship = c.get("ship_to")
    abroad = len([i for i in DATA["items"] if not ship or i["ship_to"][0] != ship])
    sold = lambda k: sum(i["sold"] for i in DATA["items"] if k.split()[0] in i["gd_nm"].lower())
    return dict(items()(c), today_sale_yn="N" if any(kinds.values()) else "Y", time_sale_items=kinds["time"],
                group_buy_items=kinds["group"], daily_deal_items=kinds["daily"],
                time_sale_start_dt=stamp(hour), time_sale_end_dt=stamp(hour + 3600),
                world_trending={"ShipToResearchYN": "N", "TotalPageNo": (abroad + 3) // 4, "DisplayItem": world(c)},
                hot_keyword_list=sorted(DATA["keywords"], key=lambda k: -sold(k)),
                popular_shop_list=[b["TITLE"] for b in sorted(DATA["brands"], key=lambda b: b["SEQ_NO"])])


def favorite_special(c):
    """Adds (I) or removes (D) a special of the favourites; removing one that is not there is refused (notice)."""
    favorites = STATE.setdefault("favorite_specials", set())
    sid, add = str(c.get("sid")), c.get("method") == "I"
    refused = not sid or (not add and sid not in favorites)
    if not refused:
        (favorites.add if add else favorites.discard)(sid)
    return {"ExistNotice": refused, "favorite_count": len(favorites)}


def access_log(c):
    """Keeps each page-view record and answers with how many the same page has had."""
    STATE.setdefault("access_log", []).append(c.body)
    return {"result_yn": "Y", "page_count": sum(1 for b in STATE["access_log"] if b.get("page_no") == c.get("page_no"))}


# the deal kind a section search of a deal page (page_type) keeps to; other sections search every item
SECTION_DEALS = {"T": "time", "D": "daily", "G": "group"}


def image_search(c):
    """No image recognition here: the picture's size in bytes picks one of the catalogue's categories (by code
    order), whose items are answered, best-selling first."""
    picture = base64.b64decode(c.get("image"))
    ctgs = categories()
    ctg = ctgs[len(picture) % len(ctgs)] if picture else None
    return {"items": [search_result(i, c.site) for i in sorted(DATA["items"], key=lambda i: -i["sold"]) if i["ctg"] == ctg]}


def matching(kind, field):
    return lambda c: [x for x in DATA[kind] if str(c.get("keyword")).lower() in x[field].lower()]


API = {
    "GetMyItemCount3": counts,
    "GetMyQCoinAmount": lambda c: {"coin_amount": str(c.user["qcoin"] if c.user else 0)},
    "GetCashbackEventCount": cashback,
    "GetSwitchNationList_460": lambda c: {"nation_list": DATA["nations"], "country_code": DATA["country_code"]},
    "GetQstyle20SwitchNationList_560": lambda c: {"nation_list": DATA["nations"], "country_code": DATA["country_code"]},
    "GetCustomJoinedNationList": lambda c: {"nation_list": [n for n in DATA["nations"] if c.user and n["nation_cd"] in c.user["joined_nations"]]},
    "SetMobilePushInfo3": push_token,
    "RegisterShoppingAppQid": register_qid,
    "GetPushRecvFlagJSON": listed(recv_flag=flag("recv_flag"), recv_flag_seller=flag("recv_flag_seller")),
    "SetPushRecvFlag": set_flags,
    "GetAttendancePushFlag": flag("attendance_flag"),
    "SetAttendancePushFlag": set_flags,
    "ACKeywordSearch": lambda c: {"keyword_list": [k for k in DATA["keywords"] if c.get("keyword") and c.get("keyword").lower() in k]},
    "GetShoppingAppACKeywordBrandResult_600": matching("brands", "TITLE"),
    "Get_ShoppingTrendKeyword_770": trend,
    "GetShoppingAppMainTopSection_610": items(by_sales=True),
    "GetShoppingAppMainBottomSection_610": items(),
    "GetShoppingAppMainItem_720": main_items,
    "GetBestSeller_695": items(by_sales=True),
    "GetDeal_DailyDeal_730": daily,
    "GetDeal_GroupBuy_730": group,
    "GetDeal_TimeSale_730": time_sale,
    "GetShoppingAppGroupBuyPlusMore_660": lambda c: [i for i in query(c, "group")[0] if i["premier_yn"] == "Y"],
    "GetShoppingAppTotalSearchItems_720": items(key="search_items"),
    "GetShoppingAppTotalSearchOtherInfo_710": lambda c: {"related_keywords": [k for k in DATA["keywords"] if str(c.get("keyword")).lower() in k]},
    "GetShoppingAppSearchDealsTabInfo_620": items(),
    "GetShoppingAppSearchWholeSaleTabInfo_700": items(),
    "GetShoppingAppSearchShopsTabInfo_620": items(),
    "GetShoppingAppSearchTabMoreItemList_620": items(),
    "GetShoppingAppSearchBrandsTabInfo_620": lambda c: {"brands": matching("brands", "TITLE")(c)},
    "GetSectionSearchItems": lambda c: {"items": query(c, SECTION_DEALS.get(c.get("page_type").upper()))[0]},
    "SearchItemGroup": items(),
    "GetShoppingAppGroupCategory_670": lambda c: {"categories": categories(), "items": query(c)[0],
                                                  "classifications": DATA["classifications"].get(str(c.get("group_code")), [])},
    "GetQoobo_RecommendLayer_770": recommend,
    "GetShoppingAppQooboRecommendsItems_490": items(by_sales=True),
    "GetQStyle20AppOnAirLiveCastList_570": lambda c: [n for n in DATA["news"] if n["ctg"] == c.get("ctg_code")],
    "GetMain_ShoppingNews_730": lambda c: {"news": DATA["news"]},
    "GetShoppingAppMainGuideBanner_640": lambda c: {"banners": DATA["banners"]},
    "GetShoppingAppMainKeyCornersAPI_550": lambda c: {"key_corners": DATA["keywords"][:4]},
    "GetShoppingAppMamegoEventKeywordList_590": lambda c: {"keyword_list": DATA["event_keywords"]},
    "GetShoppingAppOssMallSearchBoxBanner_650": lambda c: [b for b in DATA["banners"] if b["oss_no"] == str(c.get("oss_no"))],
    "GetAdditionalImgURL2": images,
    "GetShareShortUrl2": short_url,
    "IsAuthenticatedByAD": lambda c: {"ResultCode": 1, "ResultMsg": "refused"},
    "GetAppAuthKeyCheckResult_510": lambda c: {"valid_app_yn": "Y" if c.get("key_hash") in DATA["app_key_hashes"] else "N"},
    "GetShoppingAppInformation": app_info,
    "CategoryImageSearchAll": image_search,
    "WriteAccessLog4": access_log,
    "SetFavoriteSpecialList_510": favorite_special,
    "Get_WorldTrendingAPI_720": lambda c: world(c),
}


def nof_step(needs, reply):
    """A registration step: responseCode "00" and the reply when the fields it needs are sent, "30"
    (format error) when one is missing."""
    return lambda c: dict(reply(c), responseCode="00") if all(c.get(n) != "" for n in needs) else {"responseCode": "30"}


def sha(text, n):
    return hashlib.sha1(str(text).encode()).hexdigest()[:n]


NOF = {
    "": nof_step(["mid", "muid"], lambda c: {"html": "<html><body>Card registration for merchant %s, user %s</body></html>" % (c.get("mid"), c.get("muid"))}),
    "pin": nof_step(["jwe"], lambda c: {"pinKey": sha("key" + c.get("jwe"), 32), "pinData": sha(c.get("jwe"), 16), "timestamp": time.strftime("%Y%m%d%H%M%S", time.gmtime())}),
    "otp": nof_step(["ksn", "pinBlock"], lambda c: {"html": "<html><body>One-time password sent (key %s)</body></html>" % c.get("ksn")}),
    "result": nof_step(["jwe"], lambda c: {"nofNm": "CARD-" + sha(c.get("jwe"), 4).upper()}),
}


def contents(name, c):
    entry = DATA["contents"].get(name)
    if entry is None:
        return None
    reply = {"version": entry["version"]}
    if c.get("local_version") != entry["version"]:
        # image paths of the contents (/img/...) are answered as addresses on this server
        data = json.loads(json.dumps(entry["data"]).replace('"/img/', '"%s/img/' % c.site))
        reply["contents"] = data.get(c.get("gender"), data) if "gender" in c.body else data
    return reply


def upload(content_type, raw):
    """A media upload (multipart, as the app's upload manager sends it): keeps the file's size under its folder
    and answers form-encoded with the stored path, computed from what was received."""
    boundary = content_type.split("boundary=")[1].strip('"').encode("latin-1")
    fields = {}
    for part in raw.split(b"--" + boundary)[1:-1]:
        head, _, value = part.partition(b"\r\n\r\n")
        head, value = head.decode("latin-1"), value[:-2]
        name = head.split('name="')[1].split('"')[0]
        if 'filename="' in head:
            fields[name], fields["size"] = head.split('filename="')[1].split('"')[0], str(len(value))
        else:
            fields[name] = value.decode("utf-8")
    uploads = STATE.setdefault("uploads", [])
    uploads.append(fields)
    name, folder = fields.get("file", ""), fields.get("folder", "")
    reply = {"result": "OK", "id": len(uploads), "log_no": "L%d" % len(uploads), "path": "/%s/%s" % (folder, name),
             "thumbnail_path": "/%s/s_%s" % (folder, name), "src_file_name": name, "src_file_full_path": "/upload/" + name,
             "conv_file_size": fields.get("size", "0"), "conv_width": "0", "conv_height": "0",
             "video_duration": "0", "vc_no": str(len(uploads)) if "video_encoded" in fields else ""}
    return urlencode(reply).encode("utf-8")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        """Every image the answers name (/img/...) is one plain placeholder."""
        if not self.path.startswith("/img/"):
            self.send_error(404)
            return
        out = open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "placeholder.png"), "rb").read()
        self.send_response(200)
        self.send_header("Content-Type", "image/png")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_POST(self):
        content_type = self.headers.get("Content-Type") or ""
        if self.path.split("?")[0] == "/upload" and "multipart/form-data" in content_type:
            out = upload(content_type, self.rfile.read(int(self.headers.get("Content-Length") or 0)))
            self.send_response(200)
            self.send_header("Content-Type", "application/x-www-form-urlencoded")
            self.send_header("Content-Length", str(len(out)))
            self.end_headers()
            self.wfile.write(out)
            return
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        if "form-urlencoded" in (self.headers.get("Content-Type") or ""):
            body = {k: v[0] for k, v in parse_qs(raw).items()}
        else:
            body = json.loads(raw) if raw.strip() else {}
        call = Call(body, self.headers.get("Host", "127.0.0.1"))
        area, _, name = self.path.split("?")[0].strip("/").partition("/")
        if area == "api" and name in API:
            self.reply(API[name](call))
        elif area == "contents" and contents(name, call) is not None:
            self.reply(contents(name, call))
        elif area == "nof" and name.split("/")[0] == "registration" and name.partition("/")[2] in NOF:
            self.reply(NOF[name.partition("/")[2]](call), wrap=False)
        else:
            self.send_error(404)

    def reply(self, value, wrap=True):
        out = json.dumps({"d": value} if wrap else value).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        if "gzip" in (self.headers.get("Accept-Encoding") or ""):
            out = gzip.compress(out)
            self.send_header("Content-Encoding", "gzip")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    try:
        server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    except OSError as e:
        print("stub server not started on 127.0.0.1:%d: %s" % (PORT, e), flush=True)
        sys.exit(1)
    print("stub server listening on http://127.0.0.1:%d" % PORT, flush=True)
    server.serve_forever()
