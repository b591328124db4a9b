package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavo.smarthome.util.GradualValueChanger;

/**
 * 显示倒计时的文本视图
 */
public class CountTimeTextView extends AppCompatTextView {

    /*
     * 计时器
     * */
    public GradualValueChanger timer;

    /**
     * 初始化构造
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public CountTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTimer();
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    public CountTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimer();
    }

    /**
     * 初始化计时器
     */
    private void initTimer() {
        // Both constructors create the timer; the null checks guard the public field being cleared
        // from outside.
        timer = new GradualValueChanger();
    }


    /**
     * 停止计时
     */
    public void stopCount() {
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * 开始运行
     * @param begin 开始值
     * @param end 结束值
     * @param stepListener 事件监听器
     */
    public void startCount(int begin, int end,GradualValueChanger.StepListener stepListener){
        if (timer != null) {
            // begin, end and stepListener are handed straight to the timer.
            timer.start(begin,end,stepListener);
        }
    }
}
