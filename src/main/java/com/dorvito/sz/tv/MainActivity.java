/*
 * Keeps one shared MainActivity holding the activity and context Unity is running in. GetInstance
 * builds it on the first call and captures both values then; later calls return the same object
 * and never refresh them.
 */
package com.dorvito.sz.tv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    //声明一个私有变量，用于生成单例对象
    private static MainActivity Instance = null;
    //声明一个Activity变量，用于接收当前Unity Activity
    public Activity unityActivity;
    //声明一个Context变量，用于接收当前Unity Context
    public Context unityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public MainActivity() {
        super();
    }
    //创建一个公有的静态方法供外部访问单例对象
    public static MainActivity GetInstance()
    {
        // On the first call UnityPlayer.currentActivity must already be set, because its base
        // context is read straight away.
        if (Instance == null)
        {
            Instance = new MainActivity();
            //获取当前unity的UnityPlayerActivity
            Instance.unityActivity = UnityPlayer.currentActivity;
            //同样地获取当前Unity的Context
            Instance.unityContext = Instance.unityActivity.getBaseContext();
        }
        //返回当前单例对象
        return Instance;
    }
}
