/*
 * Immutable pair of a double value and an int index; the no-argument constructor leaves them 0.0
 * and 0.
 */
package com.yc.utesdk.bean;

public class SigMaxMinInfo {

   private double mValue ;
   private int mIdx ;

   public SigMaxMinInfo(double mValue,int mIdx){
      this.mValue = mValue ;
      this.mIdx = mIdx ;
   }

   public SigMaxMinInfo() {}

   public int getIdx() {
      return mIdx;
   }

   public double getValue() {
      return mValue;
   }
}
