package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kookong IR SDK's remote list: the remote ids that match a query.
 */
public class RemoteList implements Serializable {
    public List<Integer> rids = new ArrayList<>();
}
