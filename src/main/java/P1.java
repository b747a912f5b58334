/*
 * Prints an object's public fields, inherited ones included, on one line by reflection: the class
 * name, then name=value pairs. main passes a new P1, whose addr holds an Address, to print.
 */
import java.lang.reflect.Field;

public class P1 {

	/** 名 */
	public java.lang.String name = "sample_user";
	
	/** 姓 */
	public java.lang.String lastName ;
	
	/** 年龄 */
	public int age = 37;
	
	/** 地址 */
	public Address addr = new Address("南京", "珠江路");

	
	public static void main(String[] args) {

		P1 p1 = new P1();
		
		print(p1);		
				
	}
	
	
	
	/**
	 * 打印对象的 public 域。
	 */
	public static void print(Object bean) {
		
		try {
			Class cls = bean.getClass();
			
			StringBuilder sb = new StringBuilder(cls.getName());
			sb.append(':').append(' ');	
			
			
			// public 的域
			for(Field t_f : cls.getFields()){
				Class t_cls = t_f.getType();		
				// A field whose type is not synthetic is written with String.valueOf of its value
				// and a trailing comma, e.g. "name=sample_user,", in the order getFields returns,
				// which the JDK does not fix; other fields go to the helper.
				if (!t_cls.isSynthetic() ){
					sb.append(t_f.getName()).append('=').append(t_f.get(bean)).append(',');									
				} else {
					print(sb,t_f, t_f.get(bean));
				}								
			}			
			
			
			System.out.println(sb.toString());
		} catch (Exception e) {

			e.printStackTrace();
		}		
		
	}


	/**
	 * Appends "name=null" for a null value, nothing for a value whose class is not synthetic, and
	 * otherwise that value's public fields inside brackets, recursing the same way.
	 */
	private static void print(StringBuilder sb,  Field field, Object bean) {
		try{
			if ( bean == null){
				sb.append(field.getName()).append('=').append("null");
				return;
			}
			
			Class cls = bean.getClass();
			if ( cls.isSynthetic()){
				sb.append('[').append(cls.getName()).append(':').append(' ');				
				for(Field t_f : cls.getFields()){
					Class t_cls = t_f.getType();		
					if (! t_cls.isSynthetic() ){
						sb.append(t_f.getName()).append('=').append(t_f.get(bean));									
					} else {
						print(sb, t_f, t_f.get(bean) );
					}								
				}
				sb.append(']');
			}	
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	

}
