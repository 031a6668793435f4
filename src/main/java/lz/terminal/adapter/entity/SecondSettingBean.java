package lz.terminal.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lz.terminal.adapter.ExpandableItemAdapter;

/**
 * 设置信息二级列表项：名称、值，showDivider 是否显示分割线
 */
public class SecondSettingBean implements MultiItemEntity {
    private String key;
    private String value;
    private boolean showDivider;

    /**
     * showDivider is left false by this constructor.
     */
    public SecondSettingBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public SecondSettingBean(String key, String value, boolean showDivider) {
        this.key = key;
        this.value = value;
        this.showDivider = showDivider;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    @Override
    public int getItemType() {
        // The adapter uses this type to pick the child row layout.
        return ExpandableItemAdapter.TYPE_SECOND;
    }
}
