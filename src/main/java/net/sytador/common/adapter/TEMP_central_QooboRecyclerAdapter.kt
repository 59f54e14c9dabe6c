package net.sytador.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.views.QooboListener

/** TEMP (central): stands for the first-commit QooboRecyclerAdapter.kt until home brings it into the build. */
class QooboRecyclerAdapter(private val mContext: Context, private val listener: QooboListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun bindData(data: QooboRecommendLayer) {}
    fun setOpening(isOpening: Boolean) {}
    fun scrollToPosition(position: Int) {}
    fun initSelector() {}
    fun initBestSellerLayout() {}
    fun changeViewVisible(visible: Boolean) {}
    fun saveQooboRankData() {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(mContext)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount(): Int = 0
}
