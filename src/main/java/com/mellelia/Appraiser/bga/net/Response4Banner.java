/*
 * Response model whose data field carries the banner list, on top of whatever ResponseRoot holds.
 */
package com.mellelia.Appraiser.bga.net;

import com.mellelia.Appraiser.http.ResponseBanner;

import java.util.List;

public class Response4Banner extends ResponseRoot {
	private List<ResponseBanner.Banner> data;

	public List<ResponseBanner.Banner> getData() {
		return data;
	}

	public void setData(List<ResponseBanner.Banner> data) {
		this.data = data;
	}
}
