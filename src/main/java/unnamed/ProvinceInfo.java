/*
 * Holds a province name, its numeric code and an optional arr string; there are no setters, so the
 * values are fixed once constructed.
 */
package unnamed;

/**
  * @描述: 省份信息以及对应的编号
  *
  */

public class ProvinceInfo{
    private String province = ""; 
    private int provinceCode = 0;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String arr; 

    public ProvinceInfo(String p,int nc){
        this.province = p;
        this.provinceCode = nc;
    }

    public ProvinceInfo(String p, int nc, String a){
        this.province = p;
        this.provinceCode = nc;
        this.arr = a ;
    }

    public String getArr() {
        return arr;
    }

    public String getProvince() {
        return province;
    }

    public int getProvinceCode() {
        return provinceCode;
    }
}
