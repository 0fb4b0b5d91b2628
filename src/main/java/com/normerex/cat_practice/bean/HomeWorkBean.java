/*
 * Public fields hold a type code and a HWorkInfo with long taskId and musicId values.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;

public class HomeWorkBean implements Serializable {

    public HWorkInfo params;
    public int type;

    public class HWorkInfo implements Serializable {

        public long taskId;
        public long musicId;
    }
}
