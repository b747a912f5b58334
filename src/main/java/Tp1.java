/**
 * Runs four always-true blocks that print string-handling results. The first splits "2001-01-01"
 * on '-' or '/' and fills the three parts into a year-month-day pattern. The second and fourth
 * drop the dot from a number and pad it with "%8s", which adds leading spaces but never truncates:
 * "8888881101" stays 10 long, while "1101" becomes "    1101". The third takes the text between
 * the prefix l1 and the first ')', splits it on commas, cuts any '{' suffix, and for the name
 * holding "$8" prints both pieces and the count 2.
 */
public class Tp1{

  public static final String l1="$$(" ;
	
	public static void main(String[] args) {
		
		
		if (1==1){
			
			String f = "%s 年 %s 月 %s 日" ;
			
			String no_str = "2001-01-01" ;
			String [] seq = no_str.split("-|/", -1);		
			
			String fill_rs = String.format(f, seq);
			
			System.out.println(fill_rs);
		}
		
		if (1==1) {
			// 8的长度，不够左边补空格
			String sn = "88888811.01".replace(".", "");
			String ssn = String.format("%8s", sn);
			System.out.println(ssn.length());
			System.out.println(ssn);
			
			// 去掉日期中的 -
			String ssS = "2001-01-01";
			String dd = ssS.replace("-", "");
			System.out.println(dd);
			
		}
		
		// 验证字义字符串给单元格赋值
		if(1==1) {
			
			
			String v ="$$(收款项目名称, 单位收缴标准, 数量, 金额$8))[, a]v";
			
			if ( v.startsWith(l1)){
				
				int ind = v.indexOf(')', 3) ;				
					String q = v.substring(3, ind);
				
					String [] ssq = q.split(",\\s*",-1) ;
					
					String [] f_12 = new String[ssq.length];
					
					for(int i = 0; i < f_12.length;i ++){
						int endIndex = ssq[i].indexOf('{') ;
						
						if ( endIndex == -1){
							f_12[i] = ssq[i].trim();
						} else {
							f_12[i] = ssq[i].substring(0, endIndex).trim();
						}
							
						
					}
				  
				int vc = f_12.length ;	
				for(int i = 0 ; i<vc;i++) {
					String f_final = getFieldName(f_12[i]) ;
					
					if ( f_final == null || f_final.length() ==0){
						
					}else {
						System.out.println(f_final);
						
						
						if ( f_final.indexOf('$') != -1){
								
								String [] ds = f_final.split("\\$", -1);
								
								for(int k=0;k<ds.length;k++)
									System.out.println(ds[k]);
								
								System.out.println(ds.length);
	
						}
					}
					
				}  // end for 
					
			}
			
		}
			
			
		
	  if(1==1){
		
		String dg = "11.01";
		String s =  dg.replace(".", "");
		
		String mm = String.format("%8s", s);
		
		System.out.print(mm.length());				
		
		System.out.print(mm);				
		
		
	  
	  }
		
	}
	
	
	   private static  String getFieldName(String f){
		   int endIndex = f.indexOf('{');	

			if ( endIndex == -1){
				return f ;
			} else {
				return f.substring(0, endIndex) ;
			}
		   
	   }

	

}
