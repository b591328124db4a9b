/*
 * Service task that reads the IPTV set-top-box list from the host session's database. It takes no
 * parameters besides the host.
 */
package com.hzy.tvmao.offline;

import com.kookong.app.data.StbList;
import com.kookong.app.service.IPTVListServlet;

class IptvListTask implements ServiceSession.ServiceTask {

    final ServiceSession host;

    IptvListTask(ServiceSession host) {
        super();
        this.host = host;
    }

    public StbList fetchStbList() throws Exception {
        return new IPTVListServlet().serviceImpl(host.getDatabase());
    }


    @Override
    public Object execute() throws Exception {
        return fetchStbList();
    }
}
