/*
 * Feeds a RecyclerView with best-seller side-menu categories: one row per entry in the bound icon
 * list, each with a localized title and an icon built from three local image files. bind supplies
 * the list and the image folder path, selectGroupItem marks the chosen group, and both trigger a
 * full rebind. The selected code is shared state. Each row compares it case-insensitively with its
 * item's Action to set the selected look, and bind resets the stored preference to "0" when the
 * code no longer fits the list. Row clicks report the row's Action to the registered listener.
 */
package net.sytador.common.shopping.bestseller

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.ContentsBestSellerSideMenuDataList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.LocalImageTask
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.BestSellerCategoryView

class BestSellerCategoryViewAdapter(internal val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Group code of the highlighted row. It starts empty, so a bind before any selection never
     * triggers the reset to "0".
     */
    private var mSelectedGroupCode: String = ""
    private var mIconList: ContentsBestSellerSideMenuDataList? = null
    private var mLocalFilePath: String? = null
    private var mListener: BestSellerCategoryView.CategoryChangedListener? = null
    private var mViewList = ArrayList<View>()

    fun bind(iconList: ContentsBestSellerSideMenuDataList?, localFilePath: String?) {
        this.mIconList = iconList
        this.mLocalFilePath = localFilePath

        // Example: a selected code "7" that is absent from the new list gives index 0, so
        // isIndexOut is true. The stored preference and the listener then switch to group "0",
        // with true as the second argument, unlike the false that row clicks send.
        if (isIndexOut(mSelectedGroupCode)) {
            PreferenceManager.getInstance(mContext).userBestsellerCategoryGroupCode = "0"
            mListener?.onChanged("0", true)
        }

        notifyDataSetChanged()
    }

    fun setCategoryChangeListener(listener: BestSellerCategoryView.CategoryChangedListener?) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_bestseller_category_item, parent, false)
        mViewList.add(view)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryItemViewHolder = holder as CategoryViewHolder
        // The !! holds because getItemCount returns 0 while the list is null, so no position is
        // requested then.
        categoryItemViewHolder.bindData(mIconList!![position])
    }

    override fun getItemCount(): Int {
        return this.mIconList?.size ?: 0
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Action of the item last bound to this holder. The click listener reads it at click time,
         * so a recycled row reports its current item.
         */
        private var action: String = ""

        val icon: ImageView = itemView.findViewById<ImageView>(R.id.shopping_home_group_icon)
        private val title: TextView = itemView.findViewById<TextView>(R.id.shopping_home_group_title)
        private val line: View = itemView.findViewById<View>(R.id.shopping_home_group_line)

        init {
            itemView.setOnClickListener { v -> mListener?.onChanged(action, false) }
        }

        fun bindData(item: ContentsBestSellerSideMenuDataList.ContentsBestSellerSideMenuData?) {
            if (item != null) {
                // Icons are reloaded only when the holder's previous Action differs, so rebinding
                // the same item after notifyDataSetChanged skips the file reads. The pressed and
                // focused states both use IconImage2.
                if ((item.IconImage != null) && action != item.Action) {
                    setIconImage(mLocalFilePath, item.IconImage, item.IconImage2, item.IconImage2)
                }
                title.text = getMultiTitle("BestsellerMultiLang", SeqNo = item.SeqNo.toString(), orgTitle = item.Title)
                title.isSelected = mSelectedGroupCode.equals(item.Action, ignoreCase = true)
                itemView.isSelected = title.isSelected
                action = item.Action
            }
        }

        fun setIconImage(localFilePath: String?, normalState: String, highlightState: String, overtState: String) {
            object : LocalImageTask() {
                override fun onResultDelivery(bitmaps: Array<Bitmap?>) {
                    // bitmaps follows the order of the getBitmaps arguments: normal, pressed,
                    // focused.
                    val normalBitmap: BitmapDrawable = BitmapDrawable(mContext.resources, bitmaps[0])
                    val pressBitmap: BitmapDrawable = BitmapDrawable(mContext.resources, bitmaps[1])
                    val focusBitmap: BitmapDrawable = BitmapDrawable(mContext.resources, bitmaps[2])

                    icon.setBackgroundDrawable(AppUtils.getDrawableSelecter(normalBitmap, pressBitmap, focusBitmap))
                }
            }.getBitmaps(localFilePath + normalState, localFilePath + highlightState, localFilePath + overtState)
        }
    }

    private fun getMultiTitle(contentsName: String, SeqNo: String, orgTitle: String): String {
        return LanguageDataHelper.getInstance().getContentsMultiLangRes(contentsName, SeqNo, orgTitle)
    }

    fun selectGroupItem(groupCode: String) {
        this.mSelectedGroupCode = groupCode

        notifyDataSetChanged()
    }

    fun getSelectedGroupPosition(): Int {
        return getIndexFromIconList(mSelectedGroupCode)
    }

    private fun getIndexFromIconList(groupCode: String): Int {
        if (mIconList != null) {
            // Returns the position of the first case-insensitive match, or 0 when the list is null
            // or nothing matches, so 0 also stands for not found.
            val iconData = mIconList!!.firstOrNull { groupCode.equals(it.Action, ignoreCase = true) }
            if (iconData != null) return mIconList!!.indexOf(iconData)
        }
        return 0
    }

    private fun isIndexOut(groupCode: String): Boolean {
        val groupIndex = getIndexFromIconList(groupCode)

        // Example: "" or "0" is never out, while "9" with no match gives index 0 and returns true.
        if (groupIndex == 0 && groupCode.isNotEmpty() && groupCode != "0") return true
        return false
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
