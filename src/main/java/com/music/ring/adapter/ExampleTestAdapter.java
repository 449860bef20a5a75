package com.music.ring.adapter;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.ExampleTestInfo;

public class ExampleTestAdapter extends BaseQuickAdapter<ExampleTestInfo> {

    /**
     * Built with layout id 0 and a null list; bindItem casts every item to ExampleTestInfo.
     */
    protected ExampleTestAdapter() {
        super(0, null);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        ExampleTestInfo data = (ExampleTestInfo) item;
        holder.setText(R.id.tv_desc, data.id);
        holder.setText(R.id.tv_desc, data.id);
    }
}
