package lz.terminal.adapter.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lz.terminal.adapter.ExpandableItemAdapter;

/**
 * 设置信息一级列表项，子项为 SecondSettingBean
 */
public class FirstSettingBean extends AbstractExpandableItem<SecondSettingBean> implements MultiItemEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        // The adapter uses this type to pick the group layout. The parent class holds the
        // SecondSettingBean children for expanding.
        return ExpandableItemAdapter.TYPE_FIRST;
    }
}
