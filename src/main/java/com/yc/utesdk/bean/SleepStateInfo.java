/*
 * Holds one sleep record: a calendar string, start, end and duration as ints, and an int sleep
 * status, each with a getter and setter that only read or assign the field.
 */
package com.yc.utesdk.bean;

public class SleepStateInfo {
   private String  calendar ;
   private int     startTime ;
   private int     endTime ;
   private int     durationTime ;
   private int     sleepStatus ;

   /**
    * Maps cld, st, ed, duration and state to calendar, startTime, endTime, durationTime and
    * sleepStatus in that order; durationTime is stored as given, not computed from start and end.
    */
   public SleepStateInfo(String cld, int st,int ed,int duration,int state){
      calendar = cld ;
      startTime = st ;
      endTime = ed ;
      durationTime = duration ;
      sleepStatus = state ;
   }

   public SleepStateInfo() {}

   public String getCalendar() {
      return calendar;
   }

   public int getDurationTime() {
      return durationTime;
   }

   public int getEndTime() {
      return endTime;
   }

   public int getSleepStatus() {
      return sleepStatus;
   }

   public int getStartTime() {
      return startTime;
   }

   public void setCalendar(String calendar) {
      this.calendar = calendar;
   }

   public void setDurationTime(int durationTime) {
      this.durationTime = durationTime;
   }

   public void setEndTime(int endTime) {
      this.endTime = endTime;
   }

   public void setSleepStatus(int sleepStatus) {
      this.sleepStatus = sleepStatus;
   }

   public void setStartTime(int startTime) {
      this.startTime = startTime;
   }
}
