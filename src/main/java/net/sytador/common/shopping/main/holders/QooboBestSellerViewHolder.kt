/*
 * Shows a horizontal product carousel inside a list row in one of two modes, chosen by the type of
 * the listener's API params: "GOODS" shows related items, and anything else shows a best-seller
 * list split across four selector tabs. The two bindData overloads store incoming data.
 * initSelector picks a default tab from the saved login's gender and age group. changeSelector
 * restyles the tabs, scrolls the selector strip, swaps the adapter's list and resets the arrows.
 * The left and right arrow icons follow whether the carousel can still scroll that way, and a
 * touch interceptor stops mostly horizontal drags from being taken by the view two levels up.
 */
package net.sytador.common.shopping.main.holders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.adapter.QooboBestSellerAdapter
import net.sytador.common.databinding.ViewQooboBestSellerBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboApiParams
import net.sytador.common.jsonentity.QooboBestSellerItemList
import net.sytador.common.jsonentity.QooboRelationItemList
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.QooboListener

/**
 * 큐부에 베스트셀러 혹은 추천 리스트를 노출하기 위한 ViewHolder.
 */
class QooboBestSellerViewHolder(val binding: ViewQooboBestSellerBinding, private val mContext: Context, listener: QooboListener)
    : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("DefaultLocale")
    private val mBestSellerRecyclerView: FlingRecyclerView
    /**
     * One adapter serves both modes; both bindData overloads, initBestSellerLayout and
     * changeSelector replace its list.
     */
    private val mAdapter: QooboBestSellerAdapter
    private var mBestSellerData: QooboBestSellerItemList? = null
    /**
     * Read once in init; its type decides the mode both in init and in initBestSellerLayout, and
     * null counts as best-seller mode.
     */
    private val mApiParams: QooboApiParams?
    private var mRelationData: QooboRelationItemList? = null
    private val mBestImageView: ImageView
    private val mBestTitleView: TextView
    private val mSelectorLayout: LinearLayout
    private val mSelectorScrollView: HorizontalScrollView

    /**
     * Holds the tabs in the order male under 30, male over 30, female under 30, female over 30;
     * changeSelector positions and its even/odd icon choice depend on this order.
     */
    private val mSelectorTextList: MutableList<TextView>

    /**
     * The four per-tab lists are filled only by the best-seller bindData and are handed to the
     * adapter by changeSelector.
     */
    private var mMaleUnderItemList: List<SytadorSearchAPIResult>? = null
    private var mMaleOverItemList: List<SytadorSearchAPIResult>? = null
    private var mFemaleUnderItemList: List<SytadorSearchAPIResult>? = null
    private var mFemaleOverItemList: List<SytadorSearchAPIResult>? = null
    private var mRelationItemList: List<SytadorSearchAPIResult>? = null

    private val mLeftArrow: ImageView
    private val mRightArrow: ImageView

    /**
     * This assumes the list is at its first item. These states hold until the recheck after a new
     * selector list is bound, or the next scroll state change, recomputes them.
     */
    private fun updateArrows() {
        // A negative direction asks whether content remains to the left, so the left arrow shows
        // only after the user has moved off the first items.
        if (mBestSellerRecyclerView.canScrollHorizontally(-1)) {
            mLeftArrow.visibility = View.VISIBLE
        } else {
            mLeftArrow.visibility = View.GONE
        }

        if (mBestSellerRecyclerView.canScrollHorizontally(1)) {
            mRightArrow.visibility = View.VISIBLE
        } else {
            mRightArrow.visibility = View.GONE
        }
    }

    /**
     * Sets the state for a list shown from its start: nothing to the left, and more to the right
     * assumed, even for a short list, until updateArrows corrects it.
     */
    private fun initializeArrows() {
        mLeftArrow.visibility = View.GONE
        mRightArrow.visibility = View.VISIBLE
    }

    init {
        mBestSellerRecyclerView = binding.qooboBestRecyclerView
        mAdapter = QooboBestSellerAdapter(mContext, listener)
        mApiParams = listener.getApiParam()

        mBestImageView = binding.qooboBsimg
        mBestTitleView = binding.qooboBestsellerTitle
        mSelectorLayout = binding.qooboSelectorLayout.root
        mSelectorScrollView = binding.qooboSelectorLayout.qooboSelectorScrollview

        mSelectorTextList = ArrayList()

        mLeftArrow = binding.iconLeft
        mRightArrow = binding.iconRight

        // Arrows start in this state before any data is bound.
        initializeArrows()

        // Adding the tabs in this order makes each list index match the position its click handler
        // passes below.
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorMaleUnder30)
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorMaleOver30)
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorFemaleUnder30)
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorFemaleOver30)

        binding.qooboSelectorLayout.qooboSelectorMaleUnder30.setOnClickListener { changeSelector(0) }
        binding.qooboSelectorLayout.qooboSelectorMaleOver30.setOnClickListener { changeSelector(1) }
        binding.qooboSelectorLayout.qooboSelectorFemaleUnder30.setOnClickListener { changeSelector(2) }
        binding.qooboSelectorLayout.qooboSelectorFemaleOver30.setOnClickListener { changeSelector(3) }

        mBestSellerRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBestSellerRecyclerView.setFlingSpeedX(1.0f)
        // Records the touch-down point, and on each move compares the horizontal and vertical
        // distance from it. For example, a down at (100, 200) and a move to (130, 210) give 30 >
        // 10, so the view two levels up is asked not to intercept and the drag stays with the
        // carousel. Returning false leaves the RecyclerView's own touch handling unchanged.
        mBestSellerRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val newX = e.x
                        val newY = e.y

                        val deltaX = newX - oldX
                        val deltaY = newY - oldY
                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        })

        // Rechecks the arrows on every scroll state change (dragging, settling, idle), so they
        // follow the position the user scrolled to.
        mBestSellerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                updateArrows()
            }
        })

        mBestSellerRecyclerView.adapter = mAdapter

        // In "GOODS" mode the tabs are styled at construction; since no best-seller data exists
        // yet, changeSelector binds no list here.
        if (mApiParams != null && mApiParams.type == "GOODS") {
            initSelector()
        }
    }

    /**
     * Last down coordinates for the touch interceptor; these initializers run after the init
     * block, but touch events arrive only later, so the interceptor never reads them first.
     */
    private var oldX: Float = 0.toFloat()
    private var oldY: Float = 0.toFloat()

    /**
     * 추천을 노출하기 위한 함수. 해당 데이터를 Adapter에 붙일 수 있도록 한다.
     *
     * @param itemList 추천 데이터.
     */
    fun bindData(itemList: QooboRelationItemList) {
        mRelationData = itemList
        // The related list goes straight to the adapter, whichever tab is marked selected.
        mRelationItemList = itemList.realtionItemList
        if (mAdapter != null) {
            mAdapter.bindData(mRelationItemList)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 베스트셀러를 노출하기 위한 함수. 해당 데이터를 저장하고, 디멘즈 선택자를 설정한다.
     *
     * @param itemList 베스트셀러 리스트 데이터.
     */
    fun bindData(itemList: QooboBestSellerItemList) {
        // Once mBestSellerData is set, the initSelector call below can bind the default tab's list
        // instead of only styling the tabs.
        mBestSellerData = itemList
        mMaleUnderItemList = itemList.maleUnderAgeThirtyList
        mMaleOverItemList = itemList.maleOverAgeThirtyList
        mFemaleUnderItemList = itemList.femaleUnderAgeThirtyList
        mFemaleOverItemList = itemList.femaleOverAgeThirtyList

        initSelector()
    }

    /**
     * 큐부의 Type Config에 따라서  베스트셀러 혹은 추천을 노출할 함수
     */
    @SuppressLint("DefaultLocale")
    fun initBestSellerLayout() {
        // "GOODS" branch: the title defaults to best seller with the selector hidden, switches to
        // related items when relationItemsYn is set, and rebinds the related list only when it is
        // non-empty, so an empty list leaves the adapter's current items. The other branch shows
        // the selector and reapplies the default tab only after best-seller data has arrived.
        if (mApiParams != null && mApiParams.type == "GOODS") {
            mBestImageView.setImageResource(R.drawable.icon_best)
            mBestTitleView.setText(R.string.qoobo_bestseller)
            mSelectorLayout.visibility = View.GONE

            if (mRelationData != null && mRelationData!!.relationItemsYn) {
                mBestImageView.setImageResource(R.drawable.icon_best)
                mBestTitleView.setText(R.string.qoobo_related_items)
            }

            if (mRelationItemList != null && mRelationItemList!!.isNotEmpty()) {
                if (mAdapter != null) {
                    mAdapter.bindData(mRelationItemList)
                    mAdapter.notifyDataSetChanged()
                }
            }
        } else {
            mBestImageView.setImageResource(R.drawable.icon_best)
            mBestTitleView.setText(R.string.qoobo_bestseller)
            mSelectorLayout.visibility = View.VISIBLE

            if (mBestSellerData != null) {
                initSelector()
            }
        }
    }

    /**
     * 로그인 여부와 로그인 한 계정에 대한 정보에 따라서 베스트셀러 디멘즈 선택자 기본값을 설정하기 위한 함수
     */
    @Suppress("UNUSED_ASSIGNMENT")
    fun initSelector() {
        // With no saved login, the female over 30 tab (3) is chosen. Gender must equal "M" exactly
        // for the male tabs, and any other value goes to the female ones; age group "U30" matches
        // in any case. For example, gender "M" with "u30" gives tab 0, and gender "F" with any
        // other group gives tab 3.
        val loginInfoValue = PreferenceLoginManager.getInstance(mContext).loginInfoValue

        if (loginInfoValue != null) {
            if ("M" == loginInfoValue.getGender()) {
                if ("U30".equals(loginInfoValue.getMemberAgeGroup(), ignoreCase = true)) {
                    changeSelector(0)
                } else {
                    changeSelector(1)
                }
            } else {
                if ("U30".equals(loginInfoValue.getMemberAgeGroup(), ignoreCase = true)) {
                    changeSelector(2)
                } else {
                    changeSelector(3)
                }
            }
        } else {
            changeSelector(3)
        }
    }

    @SuppressLint("DefaultLocale", "ResourceType")
    private fun changeSelector(position: Int) {
        // Jumping back to the first item keeps the arrow reset further down consistent with where
        // the list really is.
        mBestSellerRecyclerView.scrollToPosition(0)

        // Every tab is restyled on each call: the selected one gets white text and white icons,
        // the rest dark text and black icons. Even indices (under 30) take the down icon and odd
        // ones (over 30) the up icon.
        for (i in mSelectorTextList.indices) {
            if (i == position) {
                mSelectorTextList[i].isSelected = true
                mSelectorTextList[i].setTextColor(Color.parseColor("#FFFFFF"))
                if (i % 2 == 0) {
                    mSelectorTextList[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qoobo_selector_downicon_white, 0)
                } else {
                    mSelectorTextList[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qoobo_selector_upicon_white, 0)
                }
            } else {
                mSelectorTextList[i].isSelected = false
                mSelectorTextList[i].setTextColor(Color.parseColor("#222222"))
                if (i % 2 == 0) {
                    mSelectorTextList[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qoobo_selector_downicon_black, 0)
                } else {
                    mSelectorTextList[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qoobo_selector_upicon_black, 0)
                }
            }
        }

        // The strip scrolls even when no list is bound.
        adjustSelectorFocus(position)

        // Without best-seller data only the tab styling changes. Any position other than 0, 1 or 2
        // binds the female over 30 list.
        if (mBestSellerData != null) {
            if (mAdapter != null) {
                when (position) {
                    0 -> mAdapter.bindData(mMaleUnderItemList)
                    1 -> mAdapter.bindData(mMaleOverItemList)
                    2 -> mAdapter.bindData(mFemaleUnderItemList)
                    else -> mAdapter.bindData(mFemaleOverItemList)
                }

                // The list was just replaced and scrolled to the start, so the arrows go back to
                // their starting state, then are rechecked once the new list is laid out.
                initializeArrows()
                mAdapter.notifyDataSetChanged()
                // Posting waits until the new items have been laid out, so canScrollHorizontally
                // sees the new content; a list narrower than the view then hides both arrows.
                mBestSellerRecyclerView.post { updateArrows() }
            }
        }
    }

    fun scrollToPosition(position: Int) {
        mBestSellerRecyclerView.visibility = View.VISIBLE
        mBestSellerRecyclerView.scrollToPosition(position)
    }

    /**
     * INVISIBLE keeps the title and carousel's space, so the row's height does not change; the
     * image and selector are left as they are.
     */
    fun changeViewVisible(visible: Boolean) {
        if (visible) {
            mBestTitleView.visibility = View.VISIBLE
            mBestSellerRecyclerView.visibility = View.VISIBLE
        } else {
            mBestTitleView.visibility = View.INVISIBLE
            mBestSellerRecyclerView.visibility = View.INVISIBLE
        }
    }

    /**
     * 선택된 셀렉터가 보이도록 셀렉터 영역을 스크롤한다.
     *
     * @param selectedPosition 선택된 셀렉터의 위치.
     */
    fun adjustSelectorFocus(selectedPosition: Int) {
        // Only the end tabs move the strip: 0 scrolls to the left edge, and the last index (3)
        // scrolls to that tab's right coordinate, which the scroll view limits to its range.
        // Middle tabs leave the strip where it is.
        when (selectedPosition) {
            0 -> mSelectorScrollView.smoothScrollTo(0, 0)
            mSelectorTextList.indices.last -> mSelectorScrollView.smoothScrollTo(mSelectorTextList[selectedPosition].right, 0)
        }
    }
}
