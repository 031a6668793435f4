/*
 * Renders a two-level settings list using the "8" layouts. First-level rows show a name and an
 * expand indicator and toggle their children when tapped. Second-level rows show a key/value pair
 * and an optional divider. Apart from the layout resources, it binds rows just as
 * ExpandableItem18Adapter does.
 */
package lz.terminal.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.slec.lzmh.R;

import java.util.List;

import lz.terminal.adapter.entity.FirstSettingBean;
import lz.terminal.adapter.entity.SecondSettingBean;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    private static final String TAG = ExpandableItemAdapter.class.getSimpleName();

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's getItemType must return 1 or 2; those are the only types registered with a
        // layout.
        addItemType(TYPE_FIRST, R.layout.item_expandable_first8);
        addItemType(TYPE_SECOND, R.layout.item_expandable_second8);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity multiItemEntity) {

        switch (holder.getItemViewType()) {
            case TYPE_FIRST:
                // Items of type 1 are assumed to be FirstSettingBean; any other class would fail
                // this cast.
                final FirstSettingBean firstSettingBean = (FirstSettingBean) multiItemEntity;
                holder.setText(R.id.textName, firstSettingBean.getName());
                // The indicator's selected state copies isExpanded at the time the row is bound.
                holder.getView(R.id.imgExpand).setSelected(firstSettingBean.isExpanded());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time because expanding or collapsing an
                        // earlier group shifts this row's index.
                        int position = holder.getAdapterPosition();

                        // The base adapter's expand and collapse add or remove this group's
                        // sub-items right after it in the list.
                        if (firstSettingBean.isExpanded()){
                            collapse(position);
                        }else {
                            expand(position);
                        }

                    }
                });
                break;
            case TYPE_SECOND:
                SecondSettingBean secondSettingBean = (SecondSettingBean) multiItemEntity;
                holder.setText(R.id.textKey, secondSettingBean.getKey())
                        .setText(R.id.textValue, secondSettingBean.getValue());
                // GONE hides the divider so the row takes no space for it.
                holder.getView(R.id.vLine).setVisibility(secondSettingBean.isShowDivider()?View.VISIBLE:View.GONE);
                break;
        }
    }
}
