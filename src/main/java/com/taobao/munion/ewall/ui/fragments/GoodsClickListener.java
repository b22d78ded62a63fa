/*
 * Click handler for a grid cell that reports the click and then opens the goods detail screen. It
 * captures the holder, promoter, position, parameters and product at bind time, so each click acts
 * on the item that was bound when the listener was made.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.c_2;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.net.XpReportClient;
import com.umeng.newxp.net.m;
import com.umeng.newxp.view.handler.UMEWallPromoter;
import com.taobao.munion.common.AppContext;
import com.taobao.munion.common.fragment.FragmentNavigator;
import com.taobao.munion.events.bus.EventBus;
import com.taobao.munion.events.bus.messages.PromoterEvent;
import com.taobao.munion.model.Product;
import com.taobao.munion.model.ReportParams;

class GoodsClickListener implements View.OnClickListener {
    final GridItemHolder holder;
    final UMEWallPromoter promoter;
    final int position;
    final ReportParams params;
    final Product product;

    GoodsClickListener(GridItemHolder holder, UMEWallPromoter promoter, int pos, ReportParams params,
            Product product) {
        this.holder = holder;
        this.promoter = promoter;
        this.position = pos;
        this.params = params;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        EventBus.getInstance().post(new PromoterEvent(promoter.promoter));
        // The slot id comes from the fragment's tab parameters, while the keyword, category and
        // page type come from the params captured at bind. The session supplies the sid and the
        // tab id.
        m data = new m.a(holder.context).a(2).b(position).d(3)
                .c(holder.fragment.tab.reportParams.getSlotId()).a(new Promoter[] { promoter })
                .c(holder.fragment.session.getSid()).g(params.getKeyword())
                .f(c_2.a(AppContext.getInstance().getAppKey(), (ExchangeDataService) null)).a(params.getCategory())
                .a(holder.fragment.session.getTabId(), params.pageType).a();
        // No callback is passed, so nothing here reacts to the report's outcome before the detail
        // screen opens with the goods_url and goods_id arguments.
        new XpReportClient(holder.context).sendAsync(data, null);
        Bundle args = new Bundle();
        args.putString("goods_url", product.detailUrl);
        args.putString("goods_id", product.id);
        FragmentNavigator.getInstance().open(GoodsDetailFragment.class.getName(), args);
    }
}
