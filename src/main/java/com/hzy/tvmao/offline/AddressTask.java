/*
 * Service task that resolves an address id from province, city and district names using the host
 * session's database.
 */
package com.hzy.tvmao.offline;

import com.kookong.app.service.AddressServlet;

class AddressTask implements ServiceSession.ServiceTask {


    final ServiceSession host;
    final String province;
    final String city;
    final String district;


    AddressTask(ServiceSession host, String province, String city, String district) {
        super();
        this.host = host;
        this.province = province;
        this.city = city;
        this.district = district;
    }


    /**
     * Uses a new AddressServlet for each call; any exception propagates to the caller of execute.
     */
    public Integer fetchAddressId() throws Exception {
        return new AddressServlet().serviceImpl(host.getDatabase(), province, city, district);
    }


    @Override
    public Object execute() throws Exception {
        return fetchAddressId();
    }
}
