/*
 * Service task that fetches test keys for a brand and remote category from the host session's
 * database, filtered by keyword, in the configured language, with an option to hide the brand.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.RcTestRemoteKeyListV3;
import com.kookong.app.service.RcTestKeyServlet;

class RcTestKeyTask implements ServiceSession.ServiceTask {
    final ServiceSession host;
    final String brandId;
    final String remoteCategoryId;
    final String keyword;
    final boolean isHideBrand;

    RcTestKeyTask(ServiceSession host, String brandId, String remoteCategoryId, String keyword, boolean isHideBrand) {
        super();
        this.host = host;
        this.brandId = brandId;
        this.remoteCategoryId = remoteCategoryId;
        this.keyword = keyword;
        this.isHideBrand = isHideBrand;
    }

    /**
     * The brand and category ids are kept as strings and parsed here, so non-numeric text throws
     * NumberFormatException out of execute.
     */
    public RcTestRemoteKeyListV3 serviceImpl() throws Exception {
        return new RcTestKeyServlet().serviceImplV3(host.getDatabase(),Integer.parseInt(brandId),Integer.parseInt(remoteCategoryId),keyword,KookongSDK.getConfig().getLanguageCode(),isHideBrand);
    }

    @Override
    public Object execute() throws Exception {
        return serviceImpl();
    }
}
