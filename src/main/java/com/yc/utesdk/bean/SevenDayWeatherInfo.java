/*
 * Holds one weather report: a city name, today's weather code, current, highest and lowest
 * temperature, PM2.5, air quality index, humidity and UV, plus a weather code and a high and low
 * temperature for each of the six following days. All fields are public, and each has a plain
 * getter and setter that only reads or assigns it, with no range or consistency checks. Four
 * constructors fill different subsets of the fields. Any field a constructor skips keeps the Java
 * default (0 for the ints, null for cityName) until a setter or a direct field write changes it.
 */
package com.yc.utesdk.bean;

import com.yc.utesdk.utils.open.ClimateType;

/**
 * Every value is an int or String stored as given; nothing here converts units or validates a
 * weather code, so whoever fills the object decides what each number means.
 */
public class SevenDayWeatherInfo extends ClimateType {

   // 城市名称
   public String  cityName;

   // 当天天气编码
   public int     todayWeatherCode;

   // 当前温度
   public int     todayTmpCurrent;

   // 当天最高温度
   public int     todayTmpMax;

   // 当天最低温度
   public int     todayTmpMin;

   // 当天PM2.5
   public int     todayPm25;

   // 当天空气质量指数
   public int     todayAqi;

   // 第二天天气编码
   public int     secondDayWeatherCode;
   // 第二天最高温度
   public int     secondDayTmpMax;
   // 第二天最低温度
   public int     secondDayTmpMin;

   // 第三天天气编码
   public int     thirdDayWeatherCode;
   // 第三天最高温度
   public int     thirdDayTmpMax;
   // 第三天最低温度
   public int     thirdDayTmpMin;

   // 第四天天气编码
   public int     fourthDayWeatherCode;
   // 第四天最高温度
   public int     fourthDayTmpMax;
   // 第四天最低温度
   public int     fourthDayTmpMin;

   // 第五天天气编码
   public int     fifthDayWeatherCode;
   // 第五天最高温度
   public int     fifthDayTmpMax;
   // 第五天最低温度
   public int     fifthDayTmpMin;

   // 第六天天气编码
   public int     sixthDayWeatherCode;
   // 第六天最高温度
   public int     sixthDayTmpMax;
   // 第六天最低温度
   public int     sixthDayTmpMin;

   // 第七天天气编码
   public int     seventhDayWeatherCode;
   // 第七天最高温度
   public int     seventhDayTmpMax;
   // 第七天最低温度
   public int     seventhDayTmpMin;

   // 湿度
   public  int hum ;

   // 紫外强度
   public int uv ;

   /**
    * Fills only today's six values and the second day's code, high and low; cityName stays null,
    * and days three to seven, hum and uv stay 0. Example: new SevenDayWeatherInfo(1, 25, 30, 20,
    * 35, 50, 2, 28, 19) leaves getThirdDayTmpMax() returning 0.
    */
   public SevenDayWeatherInfo(int todayWeatherCode,int todayTmpCurrent
           ,int todayTmpMax,int todayTmpMin,int todayPm25
           ,int todayAqi,int secondDayWeatherCode,int secondDayTmpMax
           ,int secondDayTmpMin){
      // Each value goes through its setter, and the setters only assign, so the order of these
      // calls does not change the result.
      setTodayWeatherCode(todayWeatherCode);
      setTodayTmpCurrent(todayTmpCurrent);
      setTodayTmpMax(todayTmpMax);
      setTodayTmpMin(todayTmpMin);
      setTodayPm25(todayPm25);
      setTodayAqi(todayAqi);
      setSecondDayWeatherCode(secondDayWeatherCode);
      setSecondDayTmpMax(secondDayTmpMax);
      setSecondDayTmpMin(secondDayTmpMin);
   }

   /**
    * Sets every field except hum and uv, which stay 0. After cityName and today's six values, the
    * parameters repeat code, high, low for days two to seven, 25 in all and 24 of them int, so
    * swapping two int arguments compiles silently and stores values in the wrong fields.
    */
   public SevenDayWeatherInfo(String cityName, int todayWeatherCode, int todayTmpCurrent,
                               int todayTmpMax, int todayTmpMin, int todayPm25,
                               int todayAqi, int secondDayWeatherCode, int secondDayTmpMax,
                               int secondDayTmpMin, int thirdDayWeatherCode, int thirdDayTmpMax,
                               int thirdDayTmpMin, int fourthDayWeatherCode, int fourthDayTmpMax,
                               int fourthDayTmpMin, int fifthDayWeatherCode, int fifthDayTmpMax,
                               int fifthDayTmpMin, int sixthDayWeatherCode, int sixthDayTmpMax,
                               int sixthDayTmpMin, int seventhDayWeatherCode, int seventhDayTmpMax,
                               int seventhDayTmpMin) {
      // cityName is stored as passed, so null is accepted.
      setCityName(cityName);
      setTodayWeatherCode(todayWeatherCode);
      setTodayTmpCurrent(todayTmpCurrent);
      setTodayTmpMax(todayTmpMax);
      setTodayTmpMin(todayTmpMin);
      setTodayPm25(todayPm25);
      setTodayAqi(todayAqi);
      setSecondDayWeatherCode(secondDayWeatherCode);
      setSecondDayTmpMax(secondDayTmpMax);
      setSecondDayTmpMin(secondDayTmpMin);
      setThirdDayWeatherCode(thirdDayWeatherCode);
      setThirdDayTmpMax(thirdDayTmpMax);
      setThirdDayTmpMin(thirdDayTmpMin);
      setFourthDayWeatherCode(fourthDayWeatherCode);
      setFourthDayTmpMax(fourthDayTmpMax);
      setFourthDayTmpMin(fourthDayTmpMin);
      setFifthDayWeatherCode(fifthDayWeatherCode);
      setFifthDayTmpMax(fifthDayTmpMax);
      setFifthDayTmpMin(fifthDayTmpMin);
      setSixthDayWeatherCode(sixthDayWeatherCode);
      setSixthDayTmpMax(sixthDayTmpMax);
      setSixthDayTmpMin(sixthDayTmpMin);
      setSeventhDayWeatherCode(seventhDayWeatherCode);
      setSeventhDayTmpMax(seventhDayTmpMax);
      setSeventhDayTmpMin(seventhDayTmpMin);
   }

   /**
    * Takes the same values plus hum and uv, but those two come right after todayAqi and before
    * secondDayWeatherCode, not at the end, so an argument list written for the 25-argument
    * constructor does not line up with this one.
    */
   public SevenDayWeatherInfo(String cityName, int todayWeatherCode, int todayTmpCurrent,
                               int todayTmpMax, int todayTmpMin, int todayPm25, int todayAqi,
                               int hum, int uv, int secondDayWeatherCode, int secondDayTmpMax,
                               int secondDayTmpMin, int thirdDayWeatherCode, int thirdDayTmpMax,
                               int thirdDayTmpMin, int fourthDayWeatherCode, int fourthDayTmpMax,
                               int fourthDayTmpMin, int fifthDayWeatherCode, int fifthDayTmpMax,
                               int fifthDayTmpMin, int sixthDayWeatherCode, int sixthDayTmpMax,
                               int sixthDayTmpMin, int seventhDayWeatherCode, int seventhDayTmpMax,
                               int seventhDayTmpMin){
      // Delegating first lets the 25-argument constructor set all other fields; hum and uv are
      // assigned afterwards because that constructor leaves them at 0.
      this(cityName,todayWeatherCode,todayTmpCurrent,
              todayTmpMax,todayTmpMin,todayPm25,todayAqi,
              secondDayWeatherCode,secondDayTmpMax,secondDayTmpMin,
              thirdDayWeatherCode,thirdDayTmpMax,thirdDayTmpMin,
              fourthDayWeatherCode,fourthDayTmpMax,fourthDayTmpMin,
              fifthDayWeatherCode,fifthDayTmpMax,fifthDayTmpMin,
              sixthDayWeatherCode,sixthDayTmpMax,sixthDayTmpMin,
              seventhDayWeatherCode,seventhDayTmpMax,seventhDayTmpMin
      );
      this.hum = hum ;
      this.uv = uv ;
   }

   /**
    * Leaves every int at 0 and cityName null, so a 0 read from a getter cannot be told apart from
    * a stored zero.
    */
   public SevenDayWeatherInfo() {}


   /**
    * Returns null when the object came from the 9-argument or no-argument constructor and no name
    * was set afterwards.
    */
   public String getCityName() {
      return cityName;
   }

   public int getFifthDayTmpMax() {
      return fifthDayTmpMax;
   }

   public int getFifthDayTmpMin() {
      return fifthDayTmpMin;
   }

   public int getFifthDayWeatherCode() {
      return fifthDayWeatherCode;
   }

   public int getFourthDayTmpMax() {
      return fourthDayTmpMax;
   }

   public int getFourthDayTmpMin() {
      return fourthDayTmpMin;
   }

   public int getFourthDayWeatherCode() {
      return fourthDayWeatherCode;
   }


   /**
    * Only the 27-argument constructor, setHum or a direct field write gives hum a value; otherwise
    * it reads 0.
    */
   public int getHum() {
      return hum;
   }

   public int getSecondDayTmpMax() {
      return secondDayTmpMax;
   }

   public int getSecondDayTmpMin() {
      return secondDayTmpMin;
   }

   public int getSecondDayWeatherCode() {
      return secondDayWeatherCode;
   }

   /**
    * Days three to seven read 0 after the 9-argument constructor, which sets only today and the
    * second day.
    */
   public int getSeventhDayTmpMax() {
      return seventhDayTmpMax;
   }

   public int getSeventhDayTmpMin() {
      return seventhDayTmpMin;
   }

   public int getSeventhDayWeatherCode() {
      return seventhDayWeatherCode;
   }

   public int getSixthDayTmpMax() {
      return sixthDayTmpMax;
   }

   public int getSixthDayTmpMin() {
      return sixthDayTmpMin;
   }

   public int getSixthDayWeatherCode() {
      return sixthDayWeatherCode;
   }

   public int getThirdDayTmpMax() {
      return thirdDayTmpMax;
   }

   public int getThirdDayTmpMin() {
      return thirdDayTmpMin;
   }

   public int getThirdDayWeatherCode() {
      return thirdDayWeatherCode;
   }

   public int getTodayAqi() {
      return todayAqi;
   }

   public int getTodayPm25() {
      return todayPm25;
   }

   public int getTodayTmpCurrent() {
      return todayTmpCurrent;
   }

   /**
    * No check ties todayTmpMax to todayTmpMin or todayTmpCurrent, so a stored max may be below the
    * min.
    */
   public int getTodayTmpMax() {
      return todayTmpMax;
   }

   public int getTodayTmpMin() {
      return todayTmpMin;
   }

   public int getTodayWeatherCode() {
      return todayWeatherCode;
   }

   /**
    * Like hum, uv is 0 unless the 27-argument constructor, setUv or a field write set it.
    */
   public int getUv() {
      return uv;
   }

   /**
    * cityName is public, so code may also assign it directly; the setter adds no logic, so both
    * routes give the same state.
    */
   public void setCityName(String cityName) {
      this.cityName = cityName;
   }

   public void setFifthDayTmpMax(int fifthDayTmpMax) {
      this.fifthDayTmpMax = fifthDayTmpMax;
   }

   public void setFifthDayTmpMin(int fifthDayTmpMin) {
      this.fifthDayTmpMin = fifthDayTmpMin;
   }

   public void setFifthDayWeatherCode(int fifthDayWeatherCode) {
      this.fifthDayWeatherCode = fifthDayWeatherCode;
   }

   public void setFourthDayTmpMax(int fourthDayTmpMax) {
      this.fourthDayTmpMax = fourthDayTmpMax;
   }

   public void setFourthDayTmpMin(int fourthDayTmpMin) {
      this.fourthDayTmpMin = fourthDayTmpMin;
   }

   public void setFourthDayWeatherCode(int fourthDayWeatherCode) {
      this.fourthDayWeatherCode = fourthDayWeatherCode;
   }

   public void setHum(int hum) {
      this.hum = hum;
   }

   public void setSecondDayTmpMax(int secondDayTmpMax) {
      this.secondDayTmpMax = secondDayTmpMax;
   }

   public void setSecondDayTmpMin(int secondDayTmpMin) {
      this.secondDayTmpMin = secondDayTmpMin;
   }

   public void setSecondDayWeatherCode(int secondDayWeatherCode) {
      this.secondDayWeatherCode = secondDayWeatherCode;
   }

   public void setSeventhDayTmpMax(int seventhDayTmpMax) {
      this.seventhDayTmpMax = seventhDayTmpMax;
   }

   public void setSeventhDayTmpMin(int seventhDayTmpMin) {
      this.seventhDayTmpMin = seventhDayTmpMin;
   }

   public void setSeventhDayWeatherCode(int seventhDayWeatherCode) {
      this.seventhDayWeatherCode = seventhDayWeatherCode;
   }

   public void setSixthDayTmpMax(int sixthDayTmpMax) {
      this.sixthDayTmpMax = sixthDayTmpMax;
   }

   public void setSixthDayTmpMin(int sixthDayTmpMin) {
      this.sixthDayTmpMin = sixthDayTmpMin;
   }

   public void setSixthDayWeatherCode(int sixthDayWeatherCode) {
      this.sixthDayWeatherCode = sixthDayWeatherCode;
   }

   public void setThirdDayTmpMax(int thirdDayTmpMax) {
      this.thirdDayTmpMax = thirdDayTmpMax;
   }

   public void setThirdDayTmpMin(int thirdDayTmpMin) {
      this.thirdDayTmpMin = thirdDayTmpMin;
   }

   public void setThirdDayWeatherCode(int thirdDayWeatherCode) {
      this.thirdDayWeatherCode = thirdDayWeatherCode;
   }

   public void setTodayAqi(int todayAqi) {
      this.todayAqi = todayAqi;
   }

   public void setTodayPm25(int todayPm25) {
      this.todayPm25 = todayPm25;
   }

   public void setTodayTmpCurrent(int todayTmpCurrent) {
      this.todayTmpCurrent = todayTmpCurrent;
   }

   /**
    * Stores any int without comparing it to todayTmpMin.
    */
   public void setTodayTmpMax(int todayTmpMax) {
      this.todayTmpMax = todayTmpMax;
   }

   public void setTodayTmpMin(int todayTmpMin) {
      this.todayTmpMin = todayTmpMin;
   }

   public void setTodayWeatherCode(int todayWeatherCode) {
      this.todayWeatherCode = todayWeatherCode;
   }

   /**
    * Like every setter here, it assigns without checks and returns void, so calls cannot be
    * chained.
    */
   public void setUv(int uv) {
      this.uv = uv;
   }
}
