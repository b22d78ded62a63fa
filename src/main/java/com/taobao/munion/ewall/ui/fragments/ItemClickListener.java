/*
 * Click handler for a list row that posts a promoter event, sends a click report and then shows
 * the product's detail URL in a g dialog. The report fields match those of the grid handler, taken
 * from the fragment's tab, the session and the params captured at bind.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.view.View;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.c_2;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.net.XpReportClient;
import com.umeng.newxp.net.m;
import com.umeng.newxp.view.common.g;
import com.umeng.newxp.view.handler.UMEWallPromoter;
import com.taobao.munion.common.AppContext;
import com.taobao.munion.events.bus.EventBus;
import com.taobao.munion.events.bus.messages.PromoterEvent;
import com.taobao.munion.model.Product;
import com.taobao.munion.model.ReportParams;

class ItemClickListener implements View.OnClickListener {
    final ListItemHolder holder;
    final UMEWallPromoter promoter;
    final int position;
    final ReportParams params;
    final Product product;

    ItemClickListener(ListItemHolder holder, UMEWallPromoter promoter, int pos, ReportParams params,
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
        m data = new m.a(holder.context).a(2).b(position).d(3)
                .c(holder.fragment.tab.reportParams.getSlotId()).a(new Promoter[] { promoter })
                .c(holder.fragment.session.getSid()).g(params.getKeyword())
                .f(c_2.a(AppContext.getInstance().getAppKey(), (ExchangeDataService) null)).a(params.getCategory())
                .a(holder.fragment.session.getTabId(), params.pageType).a();

        // The report client is built from the fragment's activity rather than the holder's
        // context.
        new XpReportClient(holder.fragment.getActivity()).sendAsync(data, null);
        // g receives the holder's context, the product's detailUrl and true, and a(true) is called
        // before show.
        g dialog = new g(holder.context, product.detailUrl, true);
        dialog.a(true);
        dialog.show();
    }
}
