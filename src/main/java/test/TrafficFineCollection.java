/*
 * Holds one fine-collection record as private String fields with getters and setters, two public
 * $$ fields that are assigned directly, and a public list of ReceiptItem rows. Two constructors
 * preset subsets of the fields; every String field not passed stays null, and the no-argument
 * constructor presets none.
 */
package test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 交警罚款收缴实体对象
 */
public class TrafficFineCollection implements Serializable{
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized objects
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
    private String 决定书编号;
    private String 缴款日期;//format:yyyy-MM-dd

    private String 当事人;
    private String 证件号码;
    private String 罚款金额;
    private String 滞纳金;
    private String 罚款收据编号;
    private String 收款机构名称;
    private String 违反规定代码;
    private String 处罚日期;//format:yyyy-MM-dd
    private String 现转标志;
    private String 卡折标志;
    private String 卡号or账号;
    private String 状态;
    
	//以下带前缀"$$"的为计算变量,需在填充前计算好
    public String $$合计金额大写;//计算变量
    public String $$收款人;//计算变量
    
    /**
     * Used by Test1, which then fills fields through setters and the public fields.
     */
    public TrafficFineCollection(){
    }
    
    /**
	 * 构造函数
	 */
    public TrafficFineCollection(String 决定书编号, String 缴款日期,String 当事人,
    		String 证件号码,String 罚款金额,String 处罚日期,String 卡号or账号){
    	// Leaves 滞纳金, 罚款收据编号, 收款机构名称, 违反规定代码, 现转标志, 卡折标志 and 状态 null.
    	this.决定书编号=决定书编号;
    	this.缴款日期=缴款日期;
    	this.当事人=当事人;
    	this.证件号码=证件号码;
    	this.罚款金额=罚款金额;
    	this.处罚日期=处罚日期;
    	this.卡号or账号=卡号or账号;
    }
    
    public TrafficFineCollection(String 决定书编号, String 缴款日期,String 当事人,
    		String 证件号码,String 罚款金额,String 滞纳金,String 罚款收据编号,
    		String 收款机构名称,String 违反规定代码,String 处罚日期,String 现转标志,
    		String 卡折标志,String 卡号or账号){
    	// Sets every String field except 状态 and the $$ fields.
    	this.决定书编号=决定书编号;
    	this.缴款日期=缴款日期;
    	this.当事人=当事人;
    	this.证件号码=证件号码;
    	this.罚款金额=罚款金额;
    	this.滞纳金=滞纳金;
    	this.罚款收据编号=罚款收据编号;
    	this.收款机构名称=收款机构名称;
    	this.违反规定代码=违反规定代码;
    	this.处罚日期=处罚日期;
    	this.现转标志=现转标志;
    	this.卡折标志=卡折标志;
    	this.卡号or账号=卡号or账号;
    }
    
    
    public String get决定书编号() {
		return 决定书编号;
	}

	public void set决定书编号(String 决定书编号) {
		this.决定书编号 = 决定书编号;
	}

	public String get缴款日期() {
		return 缴款日期;
	}

	public void set缴款日期(String 缴款日期) {
		this.缴款日期 = 缴款日期;
	}

	public String get当事人() {
		return 当事人;
	}

	public void set当事人(String 当事人) {
		this.当事人 = 当事人;
	}

	public String get证件号码() {
		return 证件号码;
	}

	public void set证件号码(String 证件号码) {
		this.证件号码 = 证件号码;
	}

	public String get罚款金额() {
		return 罚款金额;
	}

	public void set罚款金额(String 罚款金额) {
		this.罚款金额 = 罚款金额;
	}

	public String get滞纳金() {
		return 滞纳金;
	}

	public void set滞纳金(String 滞纳金) {
		this.滞纳金 = 滞纳金;
	}

	public String get罚款收据编号() {
		return 罚款收据编号;
	}

	public void set罚款收据编号(String 罚款收据编号) {
		this.罚款收据编号 = 罚款收据编号;
	}

	public String get收款机构名称() {
		return 收款机构名称;
	}

	public void set收款机构名称(String 收款机构名称) {
		this.收款机构名称 = 收款机构名称;
	}

	public String get违反规定代码() {
		return 违反规定代码;
	}

	public void set违反规定代码(String 违反规定代码) {
		this.违反规定代码 = 违反规定代码;
	}

	public String get处罚日期() {
		return 处罚日期;
	}

	public void set处罚日期(String 处罚日期) {
		this.处罚日期 = 处罚日期;
	}

	public String get现转标志() {
		return 现转标志;
	}

	public void set现转标志(String 现转标志) {
		this.现转标志 = 现转标志;
	}

	public String get卡折标志() {
		return 卡折标志;
	}

	public void set卡折标志(String 卡折标志) {
		this.卡折标志 = 卡折标志;
	}

	public String get卡号or账号() {
		return 卡号or账号;
	}

	public void set卡号or账号(String 卡号or账号) {
		this.卡号or账号 = 卡号or账号;
	}
	
	public void set状态(String 状态) {
		this.状态 = 状态;
	}

	
	public String get状态() {
		return 状态;
	}
	
	/**
	 * Initialized at construction so callers can add items at once; neither argument constructor
	 * touches it, and it is never null unless reassigned, since it is public.
	 */
	public List<ReceiptItem> l收款项目s=new ArrayList<ReceiptItem>();
}
