/*
 * Service task that fetches one page of remotes for a brand, device type and sub-category from the
 * host session's database. Unlike the other tasks here, it takes its language code from the
 * constructor instead of the SDK config.
 */
package com.hzy.tvmao.offline;

import com.kookong.app.data.RemoteList;
import com.kookong.app.service.RemoteListServlet;

class RemoteListTask implements ServiceSession.ServiceTask {
    final ServiceSession host;
    final int brandId;
    final int deviceTypeId;
    final int subCategoryId;
    final int pageIndex;
    final String languageCode;

    RemoteListTask(ServiceSession host, int brandId, int deviceTypeId, int subCategoryId, int pageIndex, String languageCode) {
        super();
        this.host = host;
        this.brandId = brandId;
        this.deviceTypeId = deviceTypeId;
        this.subCategoryId = subCategoryId;
        this.pageIndex = pageIndex;
        this.languageCode = languageCode;
    }

    /**
     * All filter values are fixed at construction, so a different page needs a new task instance.
     */
    public RemoteList fetchRemoteList() throws Exception {
        return new RemoteListServlet().serviceImpl(host.getDatabase(), brandId, deviceTypeId, subCategoryId, pageIndex,
                languageCode);
    }

    @Override
    public Object execute() throws Exception {
        return fetchRemoteList();
    }
}
