/*
 * Chooses which server address, default password and download suffix the app uses by writing
 * static fields shared with BaseApi and DevConfig.
 */
package lz.terminal.push;

import com.lz.base.devconfig.DevConfig;
import com.zallario.network.BaseApi;

public class InitialConfig {
    private static final String TAG = InitialConfig.class.getName();

    public static void initConfig() {
        initConfig(2);  //0:dev  1:外网开发服  2:外网生产服
    }

    /**
     * Codes 0, 1 and 2 each pick one of three settings; any other value leaves every field
     * unchanged.
     */
    public static void initConfig(int toReplace) {
        if (toReplace == 0) {
            BaseApi.ADDR_API = "http://dev.server.example:3000/";  //dev api
            DevConfig.defaultPwd = "0";  //dev密码
            DevConfig.UCLOUD_DOWNLOADPROXYSUFFIX = ".ufile.ucloud.cn";//dev尾缀
        } else if (1 == toReplace) {
            BaseApi.ADDR_API = "http://203.0.113.10:4500"; //外网开发服 api
            DevConfig.defaultPwd = "0";
            DevConfig.UCLOUD_DOWNLOADPROXYSUFFIX = ".ufile.ucloud.cn";
        } else if (2 == toReplace) {
            BaseApi.ADDR_API = "http://prod.server.example:5000/"; //外网生产服 api
            DevConfig.defaultPwd = "DEFAULT_PASSWORD";  //生产环境密码
            DevConfig.UCLOUD_DOWNLOADPROXYSUFFIX = ".ufile.ucloud.com.cn";
        }
    }
}
