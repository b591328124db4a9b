/*
 * Service task that fetches the IR data for one remote id from the host session's database. The
 * data format is chosen from the SDK config and the binary flag, and the compression flag and
 * language code are passed through.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.IrDataList;
import com.kookong.app.service.IRListServlet;

class IrListTask implements ServiceSession.ServiceTask {


    final ServiceSession host;
    final boolean binaryFormat;
    final String remoteId;
    final boolean compressed;


    IrListTask(ServiceSession host, boolean binaryFormat, String remoteId, boolean compressed) {
        super();
        this.host = host;
        this.binaryFormat = binaryFormat;
        this.remoteId = remoteId;
        this.compressed = compressed;
    }


    public IrDataList fetchIrList() throws Exception {
        // The repeat-code setting wins over the binary flag: with it on, order is 3. Otherwise
        // binaryFormat true gives 1 and false gives 0.
        int order = KookongSDK.getConfig().isRepeatCodeFormat() ? 3 : binaryFormat ? 1 : 0;
        return new IRListServlet().serviceImpl(host.getDatabase(), remoteId, order, compressed, KookongSDK.getConfig().getLanguageCode());
    }


    @Override
    public Object execute() throws Exception {
        return fetchIrList();
    }
}
