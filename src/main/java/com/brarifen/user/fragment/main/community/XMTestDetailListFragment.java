package com.brarifen.user.fragment.main.community;

/**
 * 心理测试次级分类列表：与情感文章的次级分类列表相同（v1/article/list），测试条目 positionId 不为 1，
 * 点击打开测试的 h5 页面。
 */
public class XMTestDetailListFragment extends XMCouDetailListFragment {
}
