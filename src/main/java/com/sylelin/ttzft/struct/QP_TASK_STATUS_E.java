/*
 * Four task states whose ordinals run from 0 for not joined to 3 for done and rewarded.
 */
package com.sylelin.ttzft.struct;

public enum QP_TASK_STATUS_E{

    TASK_STATUS_NO_JOIN,        //未参与
    TASK_STATUS_PLAYING,        //进行中
    TASK_STATUS_DONE_NOREWARD,  //已完成未领奖
    TASK_STATUS_DONE_REWARD,    //已完成已领奖
}
