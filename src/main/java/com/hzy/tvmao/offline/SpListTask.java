/*
 * Service task that fetches the service-provider list for a category id from the host session's
 * database, using a new SpListServlet on each execution.
 */
package com.hzy.tvmao.offline;

import com.kookong.app.data.SpList;
import com.kookong.app.service.SpListServlet;

class SpListTask implements ServiceSession.ServiceTask {


    final ServiceSession host;
    final int categoryId;


    SpListTask(ServiceSession host, int categoryId) {
        super();
        this.host = host;
        this.categoryId = categoryId;
    }


    public SpList fetchSpList() throws Exception {
        return new SpListServlet().serviceImpl(host.getDatabase(), categoryId);
    }


    @Override
    public Object execute() throws Exception {
        return fetchSpList();
    }
}
