/**
 * Plain holder of two public strings, 城市 and 街道, which the constructor sets and accessors expose;
 * 电话 has no accessor and starts null.
 */
public class Address{

	/** 城市 */
	public String 城市;
	
	/** 街道 */
	public String 街道;
	
	/** 电话 */
	public String 电话;
	
	
	public String get城市() {
		return 城市;
	}

	public void set城市(String city) {
		城市 = city;
	}

	public String get街道() {
		return 街道;
	}

	public void set街道(String street) {
		街道 = street;
	}

	public Address(String city, String street) {
		super();
		城市 = city;
		街道 = street;
	}	
		
}
