/*
 * Starts a Dangbei payment screen for Unity code. GetInstance lazily creates one shared object
 * holding the current Unity activity and context. UnityCallDBPay packs the product and order
 * fields into an intent and launches the payment activity from that captured activity with request
 * code 0. onActivityResult reacts only to that code.
 */
package com.dorvito.sz.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class PayActivity extends UnityPlayerActivity {
    //声明一个私有变量，用于生成单例对象
    private static PayActivity Instance = null;
    //声明一个Activity变量，用于接收当前Unity Activity
    private Activity unityActivity;
    //声明一个Context变量，用于接收当前Unity Context
    private Context unityContext;
    private Intent dbpayintent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public PayActivity() {
        super();
    }

    //创建一个公有的静态方法供外部访问单例对象
    public static PayActivity GetInstance() {
        // As in MainActivity, UnityPlayer.currentActivity must be set on the first call, and the
        // activity captured then is used for every later payment.
        if (Instance == null)
        {
            Instance = new PayActivity();
            //获取当前unity的UnityPlayerActivity
            Instance.unityActivity = UnityPlayer.currentActivity;
            //同样地获取当前Unity的Context
            Instance.unityContext = Instance.unityActivity.getBaseContext();
        }
        //返回当前单例对象
        return Instance;
    }

    public void UnityCallDBPay(String pid,String pname,String pprice,String pdescription,String pchannel,String order,String extra)
    {
        // A new intent is built on each call, so extras from an earlier payment do not carry over
        // into this one.
        dbpayintent=new Intent();
        dbpayintent.setClass(UnityPlayer.currentActivity,DangBeiPayActivity.class);
        dbpayintent.putExtra("PID",pid);
        dbpayintent.putExtra("Pname",pname);
        dbpayintent.putExtra("Pprice",pprice);
        dbpayintent.putExtra("Pdesc",pdescription);
        // 渠道固定，不使用传入的 pchannel
        dbpayintent.putExtra("Pchannel", "DB_znds_pay");
        dbpayintent.putExtra("order",order);
        dbpayintent.putExtra("extra",extra);
        // Like every other extra here, this is sent as a string rather than a number.
        dbpayintent.putExtra("isContract", "0");
        Instance.unityActivity.startActivityForResult(dbpayintent,0);
    }

    @Override
    protected  void onActivityResult(int requestCode,int resultCode,Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the one used to launch payment, is handled; cancelled or failed
        // results fall through.
        if (requestCode == 0 && resultCode == RESULT_OK) {

            Bundle extras = data.getExtras();

            extras.getInt("back");
            extras.getString("Out_trade_no");
        }
    }
}
