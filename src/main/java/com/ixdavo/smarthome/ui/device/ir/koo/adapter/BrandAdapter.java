/*
 * Lists brands under section headers. Position 0 shows a fixed common-brands header, the rest of
 * the first commonCount positions show none, and after that a header with the brand's initial
 * appears only on the first brand of each letter. The header choice uses the position recorded in
 * onBindViewHolder and the separate brands list, so that list must be kept in the same order as
 * the shown items.
 */
package com.ixdavo.smarthome.ui.device.ir.koo.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.ir.BrandBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends SimpleItemAdapter<BrandBean> {
    /**
     * The first ten positions count as common brands and are skipped by the letter search.
     */
    private int commonCount = 10;
    private List<BrandBean> brands;
    /**
     * Position of the row being bound, -1 until the first bind.
     */
    int currentPosition = -1;

    public BrandAdapter() {
        super(R.layout.item_recycler_brand_letter);
        brands = new ArrayList<>();
    }

    // First position after the common brands whose initial matches the given letter
    public int positionOfLetter(int letter) {
        // Scans from commonCount up to the item count, also bounded by the brands list size; -1
        // means no match or no list. For example, with 'A' at 10 and 'B' at 11, letter 'B' gives
        // 11.
        if (brands != null)
            for (int i = commonCount; i < getItemCount(); i++) {
                if (brands.size() > i) {
                    int brandLetter = letterOf(brands.get(i));
                    if (letter == brandLetter) {
                        return i;
                    }
                }
            }
        return -1;
    }

    public int letterOf(BrandBean brand) {
        // The initial's first char is returned as its int code, so it compares directly with the
        // letter argument.
        return brand.getInitial().charAt(0);

    }

    public BrandAdapter(List<BrandBean> brands) {
        this();
        this.brands = brands;

    }


    @Override
    public void bindItem(BaseViewHolder helper, BrandBean item) {
        TextView cName = helper.getView(R.id.tv_cname);
        TextView eName = helper.getView(R.id.tv_ename);
        TextView tvLetter = helper.getView(R.id.tv_letter);
        int itemLetter = letterOf(item);
        if (currentPosition == 0) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText("常用品牌");
        } else if (currentPosition < commonCount) {
            tvLetter.setVisibility(View.GONE);
        } else if (currentPosition == positionOfLetter(itemLetter)) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(item.getInitial());
        } else {
            tvLetter.setVisibility(View.GONE);
        }

        cName.setText(item.getCname());
        eName.setText(item.getEname());
    }

    /**
     * Only swaps the list used for header lookups; the shown items are not changed here.
     */
    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Recorded before super so that bindItem sees this row's position.
        currentPosition = position;
        super.onBindViewHolder(holder, position);
    }
}
