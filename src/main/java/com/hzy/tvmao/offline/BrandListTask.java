/*
 * Service task that looks up the brand list for a category and search key in the host session's
 * database, in the SDK's configured language.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.BrandList;
import com.kookong.app.service.BrandListServlet;

class BrandListTask implements ServiceSession.ServiceTask {


    final ServiceSession host;
    final int categoryId;
    final String searchKey;


    BrandListTask(ServiceSession host, int categoryId, String searchKey) {
        super();
        this.host = host;
        this.categoryId = categoryId;
        this.searchKey = searchKey;
    }


    /**
     * The language code is read from the SDK config at execution time, not captured in the
     * constructor.
     */
    public BrandList fetchBrands() throws Exception {
        return new BrandListServlet().serviceImpl(host.getDatabase(), categoryId, searchKey, KookongSDK.getConfig().getLanguageCode());
    }


    @Override
    public Object execute() throws Exception {
        return fetchBrands();
    }
}
