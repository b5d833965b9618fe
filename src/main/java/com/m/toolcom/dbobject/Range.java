package com.m.toolcom.dbobject;

/**
* A help class for cache the comment areas.
*/
class Range  {
     /**
   * the first position.
   */
     int begin;
     
     /**
      * the last position + 1.
      */
     int end = -1;
     /**
      * constructor.
      */
     Range() {
         // begin -1 means no area was found. end is exclusive: it is one past the last position of
         // the area.
         begin = -1;
     }
 
}
