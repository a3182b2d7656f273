/*
 * Keeps an in-memory map from user id to RongIM UserInfo and serves it to RongIM as its user info
 * provider. A lookup miss returns null at once and starts an asynchronous fetch; its result
 * reaches cacheUsers through UserInfoRefreshAction, which adds the new users and asks RongIM to
 * refresh them. saveUserInfos and loadUserInfos persist and restore the map as a Java-serialized
 * list in the app's files directory, so loading before lookups avoids needless fetches.
 */
package cn.bratania.majiaxian.im;

import android.content.Context;
import android.net.Uri;

import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.model.UsersInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserInfoCache implements RongIM.UserInfoProvider{
    private Context context;

    private static UserInfoCache instance;

    private UserInfoCache(Context context) {
        this.context = context;
        this.userInfoMap = new HashMap<>();
        this.api = ApiManager.getInstance();
    }

    /**
     * Lazily created singleton: the context from the first call is kept for good and later
     * arguments are ignored; it is only used to find the files directory.
     */
    public static synchronized UserInfoCache getInstance(Context context) {
        if (instance == null) instance = new UserInfoCache(context);
        return instance;
    }

    /**
     * Keyed by user id; entries come from the cache file or from cacheUsers and are never removed.
     */
    private Map<String,UserInfo> userInfoMap;

    /**
     * 从本地文件读取缓存用户信息
     */
    public void loadUserInfos() {
        try {
            readUserInfoFile();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从文件中恢复用户数据
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readUserInfoFile() throws IOException, ClassNotFoundException {
        String fileName = context.getFilesDir()+"/userInfo";
        File file = new File(fileName);
        // A missing file leaves the map as it was, and ids read from the file replace entries
        // already in the map.
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            ArrayList<UsersInfo.DataEntity> userInfos;
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                userInfos = (ArrayList<UsersInfo.DataEntity>) ois.readObject();
            } finally {
                fis.close();
            }
            if (userInfos!=null) {
                for (UsersInfo.DataEntity userInfo : userInfos) {
                    // The stored head_url already carries any suffix added by cacheUsers, because
                    // saveUserInfos writes the portrait URI's full string, so no suffix is added
                    // again here.
                    UserInfo cacheUserInfo = new UserInfo(userInfo.getUid(),userInfo.getName(), Uri.parse(userInfo.getHead_url()));
                    userInfoMap.put(cacheUserInfo.getUserId(),cacheUserInfo);
                }
            }
        }

    }

    /**
     * 将用户信息内容保存到文件，用于缓存
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public void saveUserInfos() throws IOException,ClassNotFoundException {
        String fileName = context.getFilesDir()+"/userInfo";
        File file = new File(fileName);
        ArrayList<UsersInfo.DataEntity> membersInfo  = new ArrayList<>();
        for(String uid:userInfoMap.keySet()) {
            UsersInfo.DataEntity userInfo = new UsersInfo.DataEntity();
            UserInfo cacheUserInfo = userInfoMap.get(uid);
            userInfo.setUid(cacheUserInfo.getUserId());
            userInfo.setName(cacheUserInfo.getName());
            userInfo.setHead_url(cacheUserInfo.getPortraitUri().toString());
            membersInfo.add(userInfo);
        }
        // Rewrites the whole file from the current map each time; an empty map writes an empty
        // list.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
        oos.writeObject(membersInfo);
        oos.flush();
        oos.close();
    }

    @Override
    public UserInfo getUserInfo(String s) {
        UserInfo userInfo = userInfoMap.get(s);
        // Each miss starts a new request, so repeated lookups of one id before the response
        // arrives send several fetches; RongIM receives the user later through
        // refreshUserInfoCache.
        if (userInfo==null) {
            //net query
            api.fetchUsers("coach/user/"+s)
                    .subscribe(UserInfoRefreshAction.create(this),
                            ErrorLogAction.getInstance(), EmptyAction.getInstance());
            return null;
        }
        return userInfo;
    }
    private ApiManager api;
    void cacheUsers(UsersInfo usersInfo) {
        // A null response or any nonzero code is ignored.
        if (usersInfo==null || usersInfo.getCode()!=0) return;
        for(UsersInfo.DataEntity u:usersInfo.getData()) {
            // Ids already in the map are skipped, so fetched data never replaces a cached entry;
            // new head URLs get the image query appended, e.g. a.jpg becomes
            // a.jpg?imageView2/0/w/60/h/60.
            if (!userInfoMap.containsKey(u.getUid())) {
                UserInfo _u = new UserInfo(u.getUid(),u.getName(), Uri.parse(u.getHead_url()+"?imageView2/0/w/60/h/60"));
                userInfoMap.put(_u.getUserId(),_u);
                RongIM.getInstance().refreshUserInfoCache(_u);
            }
        }
    }

    static void printError(Throwable e) {
        e.printStackTrace();
    }

    /**
     *  do nothing after load userInfo from net;
     */
    static void doNothing(){}
}
