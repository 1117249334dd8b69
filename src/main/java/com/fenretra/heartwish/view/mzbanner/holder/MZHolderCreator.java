package com.fenretra.heartwish.view.mzbanner.holder;

/**
 * Item View Holder 的创建者接口,用于创建ViewHolder View以及相关的其它点击事件等
 * @param <VH> VH 是必须要继承ViewHolder的子类,用于创建具体的View以及数据显示
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
