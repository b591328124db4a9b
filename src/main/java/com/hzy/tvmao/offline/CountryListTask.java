/*
 * Service task that reads the country list from the host session's database in the SDK's
 * configured language, read when the task runs; execute returns that list.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.CountryList;
import com.kookong.app.service.CountryListServlet;

class CountryListTask implements ServiceSession.ServiceTask {

    final ServiceSession host;

    CountryListTask(ServiceSession host) {
        super();
        this.host = host;
    }

    public CountryList fetchCountryList() throws Exception {
        return new CountryListServlet().serviceImpl(host.getDatabase(), KookongSDK.getConfig().getLanguageCode());
    }


    @Override
    public Object execute() throws Exception {
        return fetchCountryList();
    }
}
