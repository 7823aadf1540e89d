package com.valleza.indin.backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend server (which can't be had): one account with its profile,
 * balances and relations, as the server keeps it in memory. Seed users are read from seed.json
 * (snake_case keys, e.g. "user_id", "head_url").
 */
public final class User {
    public long userId;
    public String phone;
    public String password;
    /** third-party sign-in id (Facebook/Google), for accounts made that way */
    public String openid;
    public String name;
    /** 1 male, 0 female */
    public int sex;
    public String birthday;
    public int age;
    public String headUrl;
    public String signature;
    public String job;
    public String country;
    public String province;
    public String city;
    public String district;
    public String latitude;
    public String longitude;
    public double coin;
    public double fcoin;
    public int stamp;
    public int vipLevel;
    public String vipEndtime;
    public long worth;
    public int worthLevel;
    public String registerDate;
    public String referrer;
    public List<String> labels = new ArrayList<>();
    public List<String> photos = new ArrayList<>();
    public List<Secret> secretPhotos = new ArrayList<>();
    /** ids of the private photos of others this one has unlocked */
    public Set<Long> unlockedSecrets = new LinkedHashSet<>();
    /** ids of the users this one follows */
    public Set<Long> follows = new LinkedHashSet<>();
    /** ids of the users this one has greeted */
    public Set<Long> greeted = new LinkedHashSet<>();
    /** ids of the users this one has blocked; they leave this one's lists */
    public Set<Long> blacklist = new LinkedHashSet<>();
    /** ids of the users this one has reported; they leave this one's lists */
    public Set<Long> reported = new LinkedHashSet<>();
    /** an anchor the random match can pick */
    public boolean anchor;

    /** A private photo or video, shown once unlocked for its price in coins. */
    public static final class Secret {
        public long id;
        /** 1 photo (as the app marks album photos), else a video */
        public int type;
        public String url;
        public String videoUrl;
        public int price;
    }
}
