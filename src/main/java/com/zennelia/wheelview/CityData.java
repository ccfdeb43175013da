package com.zennelia.wheelview;

/**
 * 省市区数据：provinceNames[省]，cityNames[省][市]，districtNames[省][市][区]。
 * cities and districts are what the wheels show; the names tables are what the address is filled
 * from. Both hold the same entries, and every city lists four districts.
 */
public class CityData {

  public static String[] provinceNames = { "北京市", "广东省", "浙江省", "江苏省", "上海市" };

  public static String[][] cityNames = {
      { "北京市" },
      { "广州市", "深圳市", "佛山市" },
      { "杭州市", "宁波市", "温州市" },
      { "南京市", "苏州市", "无锡市" },
      { "上海市" } };

  public static String[][][] districtNames = {
      { { "东城区", "西城区", "朝阳区", "海淀区" } },
      { { "越秀区", "海珠区", "天河区", "白云区" },
        { "罗湖区", "福田区", "南山区", "宝安区" },
        { "禅城区", "南海区", "顺德区", "三水区" } },
      { { "上城区", "拱墅区", "西湖区", "滨江区" },
        { "海曙区", "江北区", "北仑区", "镇海区" },
        { "鹿城区", "龙湾区", "瓯海区", "洞头区" } },
      { { "玄武区", "秦淮区", "建邺区", "鼓楼区" },
        { "姑苏区", "虎丘区", "吴中区", "相城区" },
        { "梁溪区", "锡山区", "惠山区", "滨湖区" } },
      { { "黄浦区", "徐汇区", "长宁区", "静安区" } } };

  public static String[][] cities = cityNames;

  public static String[][][] districts = districtNames;
}
