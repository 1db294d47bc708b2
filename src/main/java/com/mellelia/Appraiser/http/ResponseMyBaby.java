/*
 * Response type extending ResponseRoot that carries a settable BabyBean payload in data.
 */
package com.mellelia.Appraiser.http;

public class ResponseMyBaby extends ResponseRoot {
    private BabyBean data;

    public BabyBean getData() {
        return data;
    }

    public void setData(BabyBean data) {
        this.data = data;
    }

}
