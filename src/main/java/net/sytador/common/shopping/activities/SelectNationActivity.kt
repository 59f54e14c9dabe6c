/*
 * Lists the nations fetched through GetSelectNationList, one text row each. The no-result view is
 * shown when the reply is null or empty. A row is marked selected when its code matches the
 * current service nation's name, ignoring case. A tap switches the service nation only when
 * ServiceNationType.canChangeNation allows it, and then closes the screen.
 */
package net.sytador.common.shopping.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.NationInfoList
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.api.GetSelectNationList

/**
 * The nations the app can switch to (GetSelectNationList), the current service nation marked.
 * Choosing another nation the app can move to makes it the service nation and closes the list.
 * The settings screen opens it with SELECT_NATION false and SELECT_QBOX true.
 */
class SelectNationActivity : Activity() {

    /**
     * Empty until the reply arrives, so the adapter shows no rows. It is replaced as a whole,
     * never changed in place.
     */
    private var mNations: List<NationInfoList.NationInfo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_deal_list)
        val listView = findViewById<RecyclerView>(R.id.deal_list_view)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = NationAdapter()

        GetSelectNationList.getInstance().getNationList { list, _ ->
            if (!isFinishing) {
                mNations = list ?: emptyList()
                listView.adapter?.notifyDataSetChanged()
                findViewById<View>(R.id.deal_list_no_result).visibility = if (mNations.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun select(nation: NationInfoList.NationInfo) {
        // A nation without a code is ignored.
        val code = nation.nationCode ?: return
        if (ServiceNationType.canChangeNation(this, code)) {
            // The code, upper-cased, is taken as a ServiceNationType constant name; for example
            // "sg" becomes SG.
            DefaultDataManager.getInstance(this).setServiceNationType(ServiceNationType.valueOf(code.uppercase()))
            // When the change is refused, the screen stays open and nothing changes.
            finish()
        }
    }

    private inner class NationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = mNations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val nation = mNations[position]
            val text = holder.itemView as TextView
            text.text = nation.nationName
            // Read again for each bound row and compared ignoring case, so "SG" and "sg" both mark
            // the row.
            text.isSelected = DefaultDataManager.getInstance(this@SelectNationActivity)
                    .getServiceNationType(this@SelectNationActivity).name.equals(nation.nationCode, true)
            text.setOnClickListener { select(nation) }
        }
    }
}
