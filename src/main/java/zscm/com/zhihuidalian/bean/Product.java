/*
 * Read-only product fields for the scenic detail screen: name, image URL, address, phone and
 * introduction. With no setters, they stay null unless filled by reflection.
 */
package zscm.com.zhihuidalian.bean;

/**
 * 景区详情的商品信息
 */
public class Product {
	private String productName;
	private String imgUrl;
	private String address;
	private String tel;
	private String introduction;

	public String getProductName() {
		return productName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getIntroduction() {
		return introduction;
	}
}
