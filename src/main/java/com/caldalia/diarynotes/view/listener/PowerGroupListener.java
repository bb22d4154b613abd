package com.caldalia.diarynotes.view.listener;

import android.view.View;

/**
 * Gives the group name and header view for each list position.
 */
public interface PowerGroupListener {
    /**
     * 通过当前位置展示 Group 内容
     * 根据自定义需求显示内容
     * @param position 当前location
     * @return group 名称
     */
    public abstract String getGroupName(int position);

    //获取悬停的view view为一行数据的集合 根据这个动态变更悬停内容即可
    public abstract View getGroupView(int position);
}
