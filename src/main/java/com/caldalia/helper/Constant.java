/*
 * Holds fixed configuration values that other code reads and never changes: a relative backup
 * directory, a set of string keys for stored flags, counters and dates, and an ordered array of
 * remote image addresses. Every field is public static final, so values are fixed when the class
 * loads and there is no mutable state or call order to respect. The backup path starts and ends
 * with a slash, so it is meant to be joined onto a root directory, with a file name added after
 * it. Code that picks from IMAGE_PATHS by position should bound the index with IMAGE_PATHS.length
 * rather than a fixed number, since entries may be added or removed. final fixes only the array
 * reference, not its elements, so callers should treat the array as read-only; a write to one slot
 * would be seen by every reader.
 */
package com.caldalia.helper;

/**
 * 配置信息
 */
public class Constant {
    // 备份目录
    public static final String LOCAL_BACK_UP_PATH = "/ReadingNote/backup/";

    /**
     * The field name and its string value are the same text, but only the value is what gets
     * stored and looked up. Renaming the field is harmless, while changing the string means
     * anything saved under the old text can no longer be found.
     */
    public static final String reading_info = "reading_info";

    /**
     * Holds a count kept under the key "app_start_times". The key just below it carries the same
     * description but is a different string, so the two address separate entries and each keeps
     * its own count.
     */
    public static final String app_start_times = "app_start_times"; // 应用启动次数的key

    /**
     * Kept apart from app_start_times above: the strings differ in both case and wording ("start"
     * against "open"), so a count stored under one key is never read through the other. Code that
     * reads or writes the count has to use the same one of these two keys each time, or it will
     * start again from an empty entry.
     */
    public static final String APP_OPEN_TIMES = "APP_OPEN_TIMES"; // 应用启动次数的key

    /**
     * The stored key is the literal text "isGiveFive", the same as the field name. As with the
     * other keys here, changing the string leaves any value saved under the old text unreachable.
     */
    public static final String isGiveFive = "isGiveFive";

    /**
     * The value ("cloud_back_date") does not match the field name, so a search through stored data
     * or logs must look for the string value, not the constant's name.
     */
    public static final String CLOUD_BACKUP_DATE="cloud_back_date"; //云备份日期

    /**
     * Stores whether all notebooks are ticked. The key text matches the field name, so it can be
     * found either way when tracing where the flag is read or written.
     */
    public static final String is_check_all_notebook="is_check_all_notebook"; //是否勾选所有笔记本


    /**
     * The key text is exactly "showUserAgreement". Reads and writes of the agreement flag must
     * share this constant so they address the same entry.
     */
    public static final String showUserAgreement = "showUserAgreement";  // 用户协议

    /**
     * The trailing underscore shows this is a prefix rather than a complete key: the full key is
     * made by appending more text, so appending "X" gives "auto_back_today_X". Every distinct
     * suffix yields a separate entry, and the code that reads the value must build the suffix
     * exactly as the code that wrote it did.
     */
    public static final String auto_back_today = "auto_back_today_";

    /**
     * //图片顺序
     */
    public static final String[] IMAGE_PATHS = {
            "https://wx1.sinaimg.cn/mw2000/006I0wUlly1gvw9uqyxs1j30u01hcq7j.jpg",
            "https://wx1.sinaimg.cn/mw2000/006I0wUlly1gvw9ura9czj30u01hcdll.jpg",
            "https://wx3.sinaimg.cn/mw2000/006I0wUlly1gvw9urittzj30u01hcgry.jpg",
            "https://wx4.sinaimg.cn/mw2000/006I0wUlly1gvw9us23zxj30u01hcdl2.jpg",
            "https://wx4.sinaimg.cn/mw2000/006I0wUlly1gvw9usfa17j30u01hcwlo.jpg",
            "https://wx3.sinaimg.cn/mw2000/006I0wUlly1gvw9utnszzj30u01hcam3.jpg",
            "https://wx4.sinaimg.cn/mw2000/006I0wUlly1gvw9uu4g8gj30u01hcqdh.jpg",
            "https://wx3.sinaimg.cn/mw2000/006I0wUlly1gvw9uuaujij30u01hcjuh.jpg",
            "https://wx2.sinaimg.cn/mw2000/006I0wUlly1gvw9uujmcwj30u01hcag4.jpg",
            "https://wx4.sinaimg.cn/mw2000/006I0wUlly1gvw9uuurm4j30u01hcwnp.jpg",
            "https://wx2.sinaimg.cn/mw2000/006I0wUlly1gvw9uvjh4oj30u01hcq7v.jpg",
            "https://wx3.sinaimg.cn/mw2000/006I0wUlly1gvw9uvuf52j30u01hcqba.jpg",
            "https://wx3.sinaimg.cn/mw2000/006I0wUlly1gvw9uwdsqhj30u01hcgt9.jpg",
            "https://wx2.sinaimg.cn/mw2000/006I0wUlly1gvw9vhb0vwj30u01hcn0p.jpg",
            "https://wx1.sinaimg.cn/mw690/006I0wUlly1gvwaaojr8nj30u01hc7bc.jpg",
            "https://wx1.sinaimg.cn/mw690/006I0wUlly1gvwaaovudyj30u01hc0vy.jpg",
            "https://wx2.sinaimg.cn/mw690/006I0wUlly1gvwaap8neej30u01hc7c4.jpg",
            "https://wx2.sinaimg.cn/mw690/006I0wUlly1gvwaapn4z9j30u014ttgi.jpg",
            "https://wx1.sinaimg.cn/mw690/006I0wUlly1gvwaaq5c4tj30u01hc10i.jpg",
            "https://wx4.sinaimg.cn/mw690/006I0wUlly1gvwaaqhe1hj30u01hcgts.jpg",
            "https://wx1.sinaimg.cn/mw690/006I0wUlly1gvwaar3icnj30u01hcwkx.jpg",
            "https://wx2.sinaimg.cn/mw690/006I0wUlly1gvwaarpf41j30u01hc14b.jpg",
            "https://wx3.sinaimg.cn/mw690/006I0wUlly1gvwaas29xyj30u01hcqd7.jpg",
            "https://wx3.sinaimg.cn/mw690/006I0wUlly1gvwaasglmbj30u01hcjw1.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb710ytp4j20u01hc41b.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb711c4kpj20u01hc0wj.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb711ju32j20u01hc0vv.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb711pgo0j20u01hc3z6.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7123ru4j20u01hcn3z.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb712b5gej20u01hc3zc.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb712knghj20u01hc77m.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb712qa46j20u01hc41t.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb712xeurj20u01hcjwi.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb713avtgj20u01hc425.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb719rod3j20u01hcq4t.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb71aw35pj20u01hcwix.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb71b83x2j20u01hct9n.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb71bncu0j20u01hcwjg.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb71c4mzrj20u01hcdn2.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb71ckt3nj20u01hc46j.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb71cxftxj20u01hc47h.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb71d88naj20u01hctex.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75p5p8kj20u01hcacd.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb75peicgj20u01hctff.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb75pog7vj20u01hctfw.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb75pvwjrj20u01hctc7.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75qf2ikj20u01hc0zy.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb75qsiwgj20u01hc780.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb75r3zulj20u01hcwlh.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75rf2f8j20u01hcjus.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75rnjblj20u01hcn3r.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75rt04kj20u01hcjtx.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75rywvgj20u01hc0vh.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb75s5bmlj20u01hcmzf.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb75sel6kj20u01hcjv3.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb75sotzfj20u01hcwhh.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb75sxxgkj20u01hcjvy.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75t4xkpj20u01hcq4q.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb75tf9qkj20u01hc7au.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb75tpqiqj20u01hcjxt.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7bj8931j20u01hcgrp.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7bjfm11j20u01hcjx6.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7bjmbm5j20u01hcwfw.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7bjsr5bj20u01hcn1b.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7bjznz9j20u01hcn1q.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7bk8r75j20u01hc43y.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7bkfeahj20u01hcgo8.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7bkn3lij20u01hcqb3.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7bkzmrlj20u01hcafs.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7blv6mlj20u01hcte2.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7bmh7bij20u01hc47f.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7bmznrjj20u01hcq53.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7bn70gtj20u01hcwjf.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7bnjxioj20u01hcgp7.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7bnt1ujj20u01hcdka.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7bo4bcvj20u01hcwgf.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7bo96uzj20u01hct9v.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7bolfx8j20u01hck01.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7edl6imj20u01hcta4.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7edt2w3j20u01hcjvv.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7ee2arwj20u01hc15d.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7ee7xybj20u01hcjuj.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7eedtg9j20u01hctau.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7eekd77j20u01hcdlp.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7ees9n2j20u01hcguk.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7eezsv1j20u01hc7af.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7ef6t87j20u01hc77s.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7eff5y4j20u01hc45w.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7efldzcj20u01hc0vv.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7efrd1aj20u01hcn1x.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7efy726j20u01hc40s.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7eg4w1ij20u01hcwh0.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7egc3srj20u01hcn13.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7egirqyj20u01hcadq.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7egs38dj20u01hcgnr.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7egz63wj20u01hcq4o.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7h53yl6j20u01hc76g.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7h5d9zoj20u01hc41z.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7h5mtqfj20u01hcwfr.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7h5v0rpj20u01hc415.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7h64031j20u01hcwil.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7h6aihoj20u01hc7b1.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7h6mhpaj20u01hctcd.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7h6wdcwj20u01hctgp.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7h75o4sj20u01hcwh9.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7h7jxxcj20u01hcq75.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7h8bxsjj20u01hcjzy.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7h8lvxyj20u01hc76e.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7h8t8dgj20u01hc3yr.jpg",
            "https://wx4.sinaimg.cn/mw2000/82e9147ely1gwb7h90zfaj20u01hcgmw.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7h998k6j20u01hcmyv.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7h9rn2cj20u01hc0v8.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7ha2mwdj20u01hcabi.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7hacvnvj20u01hc0vk.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7jb9ft3j20u01hc46p.jpg",
            "https://wx2.sinaimg.cn/mw2000/82e9147ely1gwb7jbhq6bj20u01hc772.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7jbxb4sj20u01hcgx5.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7jc6d2kj20u01hcwn2.jpg",
            "https://wx1.sinaimg.cn/mw2000/82e9147ely1gwb7jcfd9qj20u01hc0vb.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7jcrbn8j20u01hc78j.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7jd012uj20u01hcwiy.jpg",
            "https://wx3.sinaimg.cn/mw2000/82e9147ely1gwb7jd8q3zj20u01hc41n.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq53yvpi5j20zl1hch11.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq53z5yr4j20zl1hcdrh.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq53zlhefj21jk2bcn0g.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq53zvkxzj216o1hcae8.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5403bgdj21401hcmzj.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq540dqptj216r1hcn0c.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq540vp08j20zk1hc41t.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq541l4mcj20zk1hcjvz.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq542euh4j20zk1hctog.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq542xbn1j211q1hcq6l.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq543fj22j20w01hcaij.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5441tm8j20zk1hck07.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq544iavdj20zk1hcjxz.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5458kinj20zk1hcwlu.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq57o5e94j212e1hcnk3.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq57oj761j20zm1hc7e5.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq57owp7jj20zk1hcqfv.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq57p55y6j212p1hcn35.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq57pfiwhj214t1hc0vu.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq57pr4rrj20zk1hcaft.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq57q6cc7j20zb1hcq8y.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq57qgtfuj20zk1hcwnv.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq57qmrxlj20vw1hch0f.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq57qulsbj210i1hc79j.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq57rckhsj20zk1hc7eu.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq57rufatj211p1hcn5r.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq57s114fj20zf1hcdjy.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq57sikydj20u01hcjui.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq57sux7nj20zl1hc48o.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5ay5b53j20zl1hch0t.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5aygschj20zl1hcgr5.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5az2r6ej21401hcgub.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5azgxe1j21461hcnj3.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5azvwj2j20zk1hcdrd.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5b03zr6j210r1hcwkr.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5b0vuctj20zk1hc7dt.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5b1f2gaj21401hc14r.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5b1p5skj211q1hcqab.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5b1vjqkj20zk1hcjw2.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5b238f0j20zm1hc461.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5b2oupnj20zk1hcgsu.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5b385cnj21591hcqd0.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5b3f5v1j20zk1hcdkk.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5b3ncp0j20zj1hcn0s.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5exmoldj20zl1hc7d6.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5ey0kovj20xc1hcdtn.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5eyff0cj20zm1hcdl3.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5eyo3xsj20zk1hcwkm.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5eyweacj20zk1hcwhj.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5ez3mo6j211q1hc1ar.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5ezquozj20ue1hcwyu.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5f05i7wj216o1hc137.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5f0hsy6j20zk1hc12g.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5f0re8sj20zk1hctf7.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5f1envbj21401hc0yh.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5f1p9gfj20zk1hcgw6.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5f21zhtj21401hc48c.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5f2d92rj20zk1hctau.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5f2q05fj20zk1hcwpc.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5t370o6j20wm1hc11s.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t4bzd5j216o1hck5c.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t4nx8vj20ww1hc4qp.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5t5qlinj216y1hctdt.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t6j5uej20zk1hcjz6.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t6rgbvj20zk1hcq4f.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t7a691j21401hcqdf.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5t7nllkj216o1hck0h.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5t81qoaj20zk1hcthn.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5t8fgk1j215h1hc7au.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t8rekkj21401hc7b9.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t8zqcrj21401hcdma.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5t953nsj20zm1hcq54.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t9cgs5j20zk1hcjv6.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5t9mjxcj21401hcak2.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5ydj61lj21401hc7cp.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5ydwvx9j20zk1hcti4.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq5ye5c5nj20zk1hcwmy.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5yefpboj20zk1hcq8h.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5yesl8rj20zm1hc14b.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5yf3r88j20lt0zkk1c.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5yfjg1fj20zk1hc13l.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq5yfuz3lj20zk1hctef.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5ygbvfvj20nq0zk7wh.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5ygo460j21401hctoh.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5ygzglhj21241hctj4.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5yhaku4j21581hcqg1.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq5yhkolwj20u01hcwlm.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5yhv4z2j20zl1hcds2.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq5yi4c1zj20tx1hc79e.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq616y0r7j20zk1hctkc.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq617oh0mj20tz1hc49r.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq6191fsgj20zg1hck28.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq619dxazj20zk1hcjv9.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq619owiqj20zk1hcwhf.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq61a054jj20zk1hcn4c.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq61ae7spj20zk1hcgu9.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq61aqws8j20ze1hc7c8.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq61ayy2tj20zj1hcmzl.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq61b7tc9j20zk1hcjuu.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq61bsf0uj20zk1hcth4.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq61c5kt8j20zk1hcdoa.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq61cdz8tj216o1hcmzt.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq61cx980j213x1hcdq0.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq61da4p3j20zk1hcwns.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq63zwjpmj20zk1hcwnz.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq640rmdwj20zm1hctcg.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq641p2f7j215p1hce4t.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq642b5svj20zk1hcdr1.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq642yjnwj21401hctow.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq643hgd7j20zk1hcdms.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq643rbixj216o1hcaef.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq644enpmj213k1hc4ac.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq644rp45j21401hc44t.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq645bj90j21401hc16i.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq645irpnj21231hcwgd.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq645xpy0j20zk1hcwk5.jpg",
            "https://wx4.sinaimg.cn/large/82e9147ely1gyq646o5dcj20zk1hcdwl.jpg",
            "https://wx1.sinaimg.cn/large/82e9147ely1gyq64774oij20zl1hcwgz.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq64akf7sj20yx1hcwt5.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq64axlp0j216n1hcwf5.jpg",
            "https://wx2.sinaimg.cn/large/82e9147ely1gyq64b40ikj20t11hc7ij.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq64u2xsqj20u31hcacv.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq681j352j20zk1hctdc.jpg",
            "https://wx3.sinaimg.cn/large/82e9147ely1gyq681rskqj20zm1hcwiy.jpg"
    };

    /**
     * The stored key is "isGuide", which differs from the field name is_guide in both case and
     * underscore. A search for the stored entry has to use the string value.
     */
    public static final String is_guide = "isGuide";

}
