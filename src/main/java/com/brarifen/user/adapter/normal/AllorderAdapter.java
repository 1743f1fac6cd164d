/*
 * Binds order summaries from OrderListBean.ResultBean into item_order_all rows for a RecyclerView
 * run by BaseQuickAdapter. The library calls convert for each row, and convert hands the row to
 * bindItem. bindItem fills the title, order number, teacher, total and payment progress, then
 * picks the status text and button visibility from the service status code. Cancel and confirm
 * taps are registered as child clicks, so the hosting screen's item-child listener receives them.
 * indexOfOrder lets that screen find a row by order id so it can update it.
 */
package com.brarifen.user.adapter.normal;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarifen.user.R;
import com.brarifen.user.bean.nomal.OrderListBean;

public class AllorderAdapter extends BaseQuickAdapter<OrderListBean.ResultBean, BaseViewHolder> {


    public AllorderAdapter() {
        super(R.layout.item_order_all);
    }

    /** The adapter position of the order with this id, or -1 when it is not listed. */
    public int indexOfOrder(String orderId) {
        // Scans the current data list in order, so when ids repeat the first matching row wins,
        // and an empty list returns -1 at once.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getOrderId().equals(orderId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderListBean.ResultBean item) {
        bindItem(holder, (OrderListBean.ResultBean) item);
    }


    protected void bindItem(@NonNull BaseViewHolder holder,OrderListBean.ResultBean bean) {

        holder.setText(R.id.tv_orderall_tip,bean.getTitle());
        holder.setText(R.id.tv_orderall_name, "订单号："+(TextUtils.isEmpty(bean.getOrderNo()) ? "" : bean.getOrderNo()));
        holder.setText(R.id.tv_orderall_orderno, "老师："+(TextUtils.isEmpty(bean.getTeacherName()) ? "" : bean.getTeacherName()));
        holder.setText(R.id.tv_orderall_ordertime,  "订单总额： ￥" +  bean.getTotalMoney());
        // The progress number is printed with a percent sign, so a payRate of 40 reads "付款进度：
        // 40%".
        holder.setText(R.id.tv_orderall_money, "付款进度： "+(TextUtils.isEmpty("" + bean.getPayRate()) ? "" : bean.getPayRate() + "%"));

        // setGone(id, true) makes the view visible, so usetime is shown by default and only the
        // not-started branch below hides it again.
        holder.setGone(R.id.tv_orderall_usetime, true);
        if(bean.getServStatus()==0){
        //0: 服务未开始,     1：服务进行中      2： 服务暂停      3： 服务结束     4：  关闭
            holder.setText(R.id.tv_orderall_status,"未开始");
            holder.setText(R.id.tv_orderall_confirm,"去支付");
            holder.setGone(R.id.tv_orderall_usetime, false);

            // The pay button stays visible only while payment is incomplete: a payRate of 60 shows
            // it and a payRate of 100 hides it. Statuses 1 to 3 repeat the same rule.
            if (bean.getPayRate() == 100) {
                holder.setGone(R.id.tv_orderall_confirm,false);
            }else{
                holder.setGone(R.id.tv_orderall_confirm,true);

            }
        }else if(bean.getServStatus()==1){
            //0: 服务未开始,     1：服务进行中      2： 服务暂停      3： 服务结束     4：  关闭
            holder.setText(R.id.tv_orderall_status,"进行中");
            holder.setText(R.id.tv_orderall_confirm,"去支付");
            if (bean.getPayRate() == 100) {
                holder.setGone(R.id.tv_orderall_confirm,false);
            }else{
                holder.setGone(R.id.tv_orderall_confirm,true);
            }

        }else if(bean.getServStatus()==2) {
            //0: 服务未开始,     1：服务进行中      2： 服务暂停      3： 服务结束     4：  关闭
            holder.setGone(R.id.tv_orderall_confirm, false);
            holder.setText(R.id.tv_orderall_status,"暂停");
            holder.setText(R.id.tv_orderall_confirm,"去支付");
            if (bean.getPayRate() == 100) {
                holder.setGone(R.id.tv_orderall_confirm,false);
            }else{
                holder.setGone(R.id.tv_orderall_confirm,true);
            }

        }else if(bean.getServStatus()==3){
            //0: 服务未开始,     1：服务进行中      2： 服务暂停      3： 服务结束     4：  关闭
            holder.setGone(R.id.tv_orderall_confirm,false);
            holder.setText(R.id.tv_orderall_status,"已完成");
            holder.setText(R.id.tv_orderall_confirm,"去支付");
            if (bean.getPayRate() == 100) {
                holder.setGone(R.id.tv_orderall_confirm,false);
            }else{
                holder.setGone(R.id.tv_orderall_confirm,true);
            }

        }else if(bean.getServStatus()==4){
            //0: 服务未开始,     1：服务进行中      2： 服务暂停      3： 服务结束     4：  关闭
            holder.setGone(R.id.tv_orderall_confirm,false);
            holder.setText(R.id.tv_orderall_status,"关闭");
        }


        // Child-click registration runs on every bind, and the adapter routes taps on these views
        // to its OnItemChildClickListener with the row position.
        holder.addOnClickListener(R.id.tv_orderall_cancle);
        holder.addOnClickListener(R.id.tv_orderall_confirm);
    }
}
