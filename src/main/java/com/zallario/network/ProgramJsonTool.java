/*
 * Turns program, welcome, preview, default, RTB and QR-code responses into database rows: play
 * bills, welcome bills, per-material time slots and download-queue Material entries. Most handlers
 * clear the old bills, store the new version in the TableVer row and parse the "##"-separated play
 * list in batches of EVERY_NUMBERS. They map each material to the file key and MD5 that fit
 * DevConfig.DEV_SIZE, and reuse any download record with the same guid. They end by calling
 * ProgramApi.downloadProgramSucc or posting an EventBus notice. Only handleProgramPreview uses its
 * own thread; the others block the caller, with one-second pauses between material batches.
 */
package com.zallario.network;

import android.text.TextUtils;

import com.lz.base.bean.ad.ProgramChangeNotice;
import com.lz.base.bean.ad.ProgramPreview;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.constant.DownUpdateNotice;
import com.zallario.commonlib.http.bean.DefaultProgramBean;
import com.zallario.commonlib.http.bean.MaterialBean;
import com.zallario.commonlib.http.bean.PlayBillBean;
import com.zallario.commonlib.http.bean.PreviewBean;
import com.zallario.commonlib.http.bean.ProgramBean;
import com.zallario.commonlib.http.bean.RTBMaterial;
import com.zallario.commonlib.http.bean.WelcomeBean;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.MaterialInfo;
import com.zallario.database.db.entity.PlayBill;
import com.zallario.database.db.entity.QrcodeInfo;
import com.zallario.database.db.entity.TableVer;
import com.zallario.database.db.entity.WelcomeBill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgramJsonTool{
	private static final String TAG="ProgramJsonTool";
	/**
	 * Batch size for both play-list entries and materials; each batch becomes one array handed to
	 * DbHandle, so 2500 entries give batches of 1000, 1000 and 500.
	 */
	private static final int EVERY_NUMBERS=1000;
	


	
	/**
	 * Builds the preview list and queues preview files on a new background thread, so the call
	 * returns at once. The ProgramChangeNotice with the previews and frequency is posted from that
	 * thread only after every entry has been handled. A null or empty play list still posts a
	 * notice, with an empty list.
	 */
	public static void handleProgramPreview(final PreviewBean<PlayBillBean> value) {	
		LogUtil.i(TAG, "解析预览节目单列表>>handleProgramPreview");
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<ProgramPreview> previews = new ArrayList<>();
				
				ArrayList<PlayBillBean> play_ist = value
						.getPlay_ist();
				int frequency = value.getFrequency();
				if (play_ist != null && play_ist.size() > 0) {
					for (int m = 0; m < play_ist.size(); m++) {
						PlayBillBean bill_beanPreview = play_ist.get(m);
						int ad_position_id = bill_beanPreview.getAd_position_id();
						int film_length = bill_beanPreview.getFilm_length();
						int material_id = bill_beanPreview.getMaterial_id();
						int material_type = bill_beanPreview.getMaterial_type();
						int stall_qty = bill_beanPreview.getStall_qty();
						int stall_order = bill_beanPreview.getStall_order();
						// The preview entry is recorded before any file key is chosen, so it is
						// posted even when no key is found for it.
						previews.add(new ProgramPreview(ad_position_id,
								film_length, material_id, material_type,
								stall_qty, stall_order));
						
						Material preMaterialBean = new Material();
						preMaterialBean.setMaterial_id(material_id);
						preMaterialBean.setType(material_type);
						// Type 1 picks picture keys by screen size: DEV_SIZE 22 or 15 uses the
						// pic_22 fields and any other size the pic_10 fields. Every other type
						// uses the plain video fields regardless of size.
						if (1 == material_type) {
							if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
								String pic_22_key = bill_beanPreview.getPic_22_key();
								String pic_22_MD5 = bill_beanPreview.getPic_22_md5();

								preMaterialBean.setFile_md5(pic_22_MD5);
								preMaterialBean.setUfile_key(pic_22_key);
								preMaterialBean.setGuid(pic_22_key);

								String pic_7_key = bill_beanPreview
										.getPic_7_key();
								// A non-empty pic_7 key becomes a separate type-1 download, titled
								// with the main picture's key, and the main material points to it
								// through link_key. It is queued only when no download record with
								// that guid exists.
								if (!TextUtils.isEmpty(pic_7_key)) {
									Material linkMaterial = new Material();
									preMaterialBean.setLink_key(pic_7_key);
									String pic_7_MD5 = bill_beanPreview.getPic_7_md5();
									linkMaterial.setType(1);
									linkMaterial.setFile_md5(pic_7_MD5);
									linkMaterial.setUfile_key(pic_7_key);
									linkMaterial.setGuid(pic_7_key);
									linkMaterial.setTitle(preMaterialBean
											.getUfile_key());
									linkMaterial.setDown_times(0);
									linkMaterial.setIsFinished(0);
									if (DbHandle.getInstance()
											.getSingleDown(linkMaterial.getGuid()) == null) {
										DbHandle.getInstance().addToDownTab(
												linkMaterial);
									}
								}
							} else {

								String pic_10_key = bill_beanPreview
										.getPic_10_key();
								String pic_10_MD5 = bill_beanPreview.getPic_10_md5();
								preMaterialBean.setFile_md5(pic_10_MD5);
								preMaterialBean.setUfile_key(pic_10_key);
								preMaterialBean.setGuid(pic_10_key);
							}

						} else {
							String video_key = bill_beanPreview.getVideo_key();
							preMaterialBean.setFile_md5(bill_beanPreview
									.getVideo_md5());
							preMaterialBean.setUfile_key(video_key);
							preMaterialBean.setGuid(video_key);
						}
						// Fields shared by both branches: the title mirrors the chosen file key,
						// and the download counters start at zero.
						preMaterialBean.setType(material_type);
						preMaterialBean.setTitle(preMaterialBean.getUfile_key());
						preMaterialBean.setDown_times(0);
						preMaterialBean.setIsFinished(0);
						// is_default is 1 for preview materials, while handleRTBMaterial and
						// handleQrCodeAd set 0.
						preMaterialBean.setIs_default(1);

						// With no guid there is nothing to look up, so the material is always
						// queued; with a guid it is queued only when getSingleDown finds nothing.
						if (preMaterialBean.getGuid() == null) {
							DbHandle.getInstance().addToDownTab(
									preMaterialBean);
						} else {
							if (DbHandle.getInstance().getSingleDown(
									preMaterialBean.getGuid()) == null) {
								DbHandle.getInstance().addToDownTab(
										preMaterialBean);
							}
						}
					}
				}
				// Unlike the other handlers' notices, this one carries the preview list and the
				// frequency.
				EventBus.getDefault().post(new ProgramChangeNotice(true, true, previews, frequency, false));
			}
		}).start();
	}


	/**
	 * Replaces the stored play bills with those in the bean, queues their materials and then
	 * reports new_ver. Runs on the caller's thread and sleeps one second per material batch, so
	 * 2500 materials block it for about three seconds. A non-numeric bill field makes
	 * Integer.valueOf throw, which ends the method before the version is reported or the notice is
	 * posted.
	 */
	public static void handleProgramList(final ProgramBean<MaterialBean> bean){	
		LogUtil.i(TAG,"handleProgramList>>解析节目单列表,机型："+DevConfig.DEV_SIZE);
		// Old bills are deleted before anything is parsed, so a null or empty play list leaves the
		// table empty.
		DbHandle.getInstance().delPlayBill();
		
		int new_ver=bean.getNew_ver();
		TableVer tableVer=DbHandle.getInstance().getTableVer();
		// Without an existing TableVer row the new version is not stored locally, though it is
		// still passed to downloadProgramSucc at the end.
		if(null!=tableVer){
			tableVer.setProg_ver(new_ver);
			DbHandle.getInstance().updateTableVer(tableVer);
		}
		String jieMuDan = bean.getPlay_list();
		if(null!=jieMuDan && !"".equals(jieMuDan)){
			// The map is keyed by Long, so the lookups below box the int position id as Long; an
			// Integer key would never match.
			HashMap<Long, Integer> adPositionId_FrequencyMap=new HashMap<>();
			if(bean.getAdPositionId_FrequencyMap()!=null){
				adPositionId_FrequencyMap=bean.getAdPositionId_FrequencyMap();
			}
			// entries are separated by "##", fields within an entry by ","
			String jieMuDanArr[] =jieMuDan.split("##");
			int all_len = jieMuDanArr.length;
			// lists_len + 1 batches run, so 2500 entries give 2 + 1 = 3 batches of 1000, 1000 and
			// 500. When the count is an exact multiple, such as 2000, the last batch has numlen 0
			// and an empty array still goes to addPlayeBill.
			int lists_len=all_len/EVERY_NUMBERS;
			LogUtil.i(TAG, "handleProgramList>>播放清单总长度 all_len=" + all_len);
			// stored in batches of EVERY_NUMBERS entries
			for (int j = 0; j < lists_len + 1; j++) {
				int i = j * EVERY_NUMBERS;
				// numlen is the remaining count, capped at EVERY_NUMBERS. A zero numlen skips the
				// inner loop, so n % numlen is never evaluated with a zero divisor.
				int numlen=all_len-i;
				if(numlen>=EVERY_NUMBERS){
					numlen=EVERY_NUMBERS;
				}
				PlayBill billLists[] = new PlayBill[numlen]; 
				for (int n = 0; n < numlen; n++) {

					// Fields are date, position id, stall count, stall order and material id, then
					// optional scene name, hotel contract and eid. split drops trailing empty
					// strings, so "d,1,2,3,4,s," yields six parts and the contract and eid become
					// empty strings.
					String playbillStr[] = jieMuDanArr[n+i].split(",");
					int len = playbillStr.length;
					// An entry with fewer than five fields produces no bill and leaves its slot in
					// the batch array null.
					if (4 < len) {
						PlayBill play_bill = new PlayBill();

						String play_date = playbillStr[0];
						int adPositionId = Integer.valueOf(playbillStr[1]);
						int stallQty = Integer.valueOf(playbillStr[2]);
						int stallOrder = Integer.valueOf(playbillStr[3]);
						int materialId = Integer.valueOf(playbillStr[4]);

						play_bill.setPlay_date(play_date);
						play_bill.setStalls(stallQty);
						play_bill.setMaterial_id(materialId);
						play_bill.setMaterial_no(stallOrder);
						play_bill.setPosition(adPositionId);
						play_bill.setDown(0);

						// The optional fields and the play-count settings below apply only when at
						// least six fields are present.
						if (5 < len) {
							String adv_scene_name = playbillStr[5];
							String hotel_contract = 6 < len ? playbillStr[6] : null;
							String eid = 7 < len ? playbillStr[7] : null;
							adv_scene_name= (adv_scene_name == null ? "" : adv_scene_name);
							hotel_contract =(hotel_contract==null?"":hotel_contract);
							eid = (eid == null ? "" : eid);
						
							play_bill.setAdv_scene_name(adv_scene_name);
							play_bill.setHotel_contract(hotel_contract);
							play_bill.setEid(eid);
							// Play limits come from the frequency map. A position missing from the
							// map gets max_play_times 0 and is_reach 1, and a position mapped to 3
							// gets 3 and is_reach 0. With an empty map neither field is set.
							if(adPositionId_FrequencyMap!=null&&adPositionId_FrequencyMap.size()!=0){
								int max_play_times=0;
								if(adPositionId_FrequencyMap.get(Long.valueOf(adPositionId))!=null){
									max_play_times=adPositionId_FrequencyMap.get(Long.valueOf(adPositionId));
								}
								play_bill.setMax_play_times(max_play_times);
								play_bill.setPlay_times(0);
								if(max_play_times>0){
									play_bill.setIs_reach(0);
								}else{
									play_bill.setIs_reach(1);
								}
							}
							
							// Screenshot and file-storage fields start blank on every bill that
							// has the optional fields.
							play_bill.setScreenshot_path("");
							play_bill.setScreenshot_url("");
							play_bill.setIs_screenshot_upload(0);
							play_bill.setScreenshot_upload_times(0);
							play_bill.setScreen_time(0L);
							play_bill.setScreen_date(null);
							
							play_bill.setFileBucket("");
							play_bill.setFileKey("");
						}
						// n is always below numlen, so n % numlen equals n and each bill keeps its
						// position within the batch.
						billLists[n % numlen] =play_bill;
					}
				}
				LogUtil.i(TAG, "handleProgramList>>播放清单总长度 lists=" + billLists.length);
				DbHandle.getInstance().addPlayeBill(billLists);
			}
		}
		// Materials are batched like the bills, and each batch reads material_list from index i *
		// EVERY_NUMBERS.
		if(bean.getMaterial_list()!=null){
			ArrayList<MaterialBean> material_list = bean
					.getMaterial_list();
			int arrayLen=material_list.size();
			
			// Here lists_len already includes the extra batch, so 1500 materials run two batches,
			// of 1000 and 500.
			int lists_len = arrayLen / EVERY_NUMBERS + 1;
			for (int i = 0; i < lists_len; i++) {
				int num = arrayLen - i * EVERY_NUMBERS;
				if (num >= EVERY_NUMBERS) {
					num = EVERY_NUMBERS;
				}
				Material matLists[] = new Material[num];
				LogUtil.i(TAG, "handleProgramList>>素材数量 numlen=" + num);
				for (int n = 0; n < num; n++) {
					Material preMaterialBean = new Material();
					MaterialBean material_bean = material_list.get(n + i * EVERY_NUMBERS);
					String thirdMonitorParam = material_bean.getThird_monitor_param();
					// The third-party monitor parameter is copied only when non-empty, both to
					// this material and to any linked picture created below.
					if (!TextUtils.isEmpty(thirdMonitorParam)) {
						preMaterialBean.setThird_monitor_param(thirdMonitorParam);
					}
					preMaterialBean.setMaterial_id(material_bean.getId());
					 
					int materialType = material_bean.getMaterial_type();
					preMaterialBean.setType(materialType);
					// Type 1 maps screen size to keys. 22 or 15 uses pic_22 with a linked pic_7,
					// 10 uses pic_10, 18 uses pic_v18p5 with a linked pic_h10, and 8 or 16 uses
					// pic_v8. Any other size sets no key, so the material gets no guid and no slot
					// in the batch.
					if (1 == materialType) {
						if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
							String pic_22_key = material_bean.getPic_22_key();
							String pic_22_MD5 = material_bean.getPic_22_md5();

							preMaterialBean.setFile_md5(pic_22_MD5);
							preMaterialBean.setUfile_key(pic_22_key);
							preMaterialBean.setGuid(pic_22_key);

							String pic_7_key = material_bean.getPic_7_key();
							// A linked picture is queued on its own right away, ahead of the
							// batch, and only when no download record with the same guid exists.
							if (!TextUtils.isEmpty(pic_7_key)) {
								Material linkMaterial = new Material();
								preMaterialBean.setLink_key(pic_7_key);
								String pic_7_MD5 = material_bean.getPic_7_md5();
								linkMaterial.setType(1);
								linkMaterial.setFile_md5(pic_7_MD5);
								linkMaterial.setUfile_key(pic_7_key);
								linkMaterial.setGuid(pic_7_key);
								linkMaterial.setTitle(linkMaterial
										.getUfile_key());
								linkMaterial.setDown_times(0);
								linkMaterial.setIsFinished(0);
								if (!TextUtils.isEmpty(thirdMonitorParam)) {
									linkMaterial.setThird_monitor_param(thirdMonitorParam);
								}
								if (DbHandle.getInstance().getSingleDown(linkMaterial.getGuid()) == null) {
									DbHandle.getInstance().addToDownTab(linkMaterial);
								}
							}
						} else{
							if (DevConfig.DEV_SIZE == 10) {
								String pic_10_key = material_bean.getPic_10_key();
								String pic_10_MD5 = material_bean.getPic_10_md5();
								preMaterialBean.setFile_md5(pic_10_MD5);
								preMaterialBean.setUfile_key(pic_10_key);
								preMaterialBean.setGuid(pic_10_key);
							} else if (DevConfig.DEV_SIZE == 18) {
								String pic_h18p5_key = material_bean.getPic_v18p5_key();
								String pic_h18p5_MD5 = material_bean.getPic_v18p5_md5();
							
								preMaterialBean.setFile_md5(pic_h18p5_MD5);
								preMaterialBean.setUfile_key(pic_h18p5_key);
								preMaterialBean.setGuid(pic_h18p5_key);
								
								String pic_h10_key = material_bean.getPic_h10_key();
								if (!TextUtils.isEmpty(pic_h10_key)) {
									Material linkMaterial = new Material();
									preMaterialBean.setLink_key(pic_h10_key);
									String pic_h10_MD5 = material_bean.getPic_h10_md5();
									linkMaterial.setType(1);
									linkMaterial.setFile_md5(pic_h10_MD5);
									linkMaterial.setUfile_key(pic_h10_key);
									linkMaterial.setGuid(pic_h10_key);
									linkMaterial.setTitle(linkMaterial.getUfile_key());
									linkMaterial.setDown_times(0);
									linkMaterial.setIsFinished(0);
									if (!TextUtils.isEmpty(thirdMonitorParam)) {
										linkMaterial.setThird_monitor_param(thirdMonitorParam);
									}
									if (DbHandle.getInstance().getSingleDown(linkMaterial.getGuid()) == null) {
										DbHandle.getInstance().addToDownTab(linkMaterial);
									}
								}
                            } else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
								String pic_8p5_key = material_bean.getPic_v8_key();
								String pic_8p5_MD5 = material_bean.getPic_v8_md5();
								preMaterialBean.setFile_md5(pic_8p5_MD5);
								preMaterialBean.setUfile_key(pic_8p5_key);
								preMaterialBean.setGuid(pic_8p5_key);
							}
						}

					} else {
						// Non-picture types pick video keys by size: 8 or 16 uses the v8 fields,
						// 18 the v18p5 fields, and any other size the plain video fields. A
						// non-empty pic_7 is linked the same way as for pictures.
						String video_key;
						String video_MD5;
						if(DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16){
							video_key= material_bean.getVideo_v8_key();
							video_MD5 = material_bean.getVideo_v8_md5();
						} else if (DevConfig.DEV_SIZE == 18) {
							video_key = material_bean.getVideo_v18p5_key();
							video_MD5 = material_bean.getVideo_v18p5_md5();
						} else {
							video_key = material_bean.getVideo_key();
							video_MD5 = material_bean.getVideo_md5();
						}
						
						preMaterialBean.setFile_md5(video_MD5);
						preMaterialBean.setUfile_key(video_key);
						preMaterialBean.setGuid(video_key);

						String pic_7_key = material_bean.getPic_7_key();
						if (!TextUtils.isEmpty(pic_7_key)) {
							Material linkMaterial = new Material();
							String pic_7_MD5 = material_bean.getPic_7_md5();
							preMaterialBean.setLink_key(pic_7_key);
							linkMaterial.setType(1);
							linkMaterial.setFile_md5(pic_7_MD5);
							linkMaterial.setUfile_key(pic_7_key);
							linkMaterial.setGuid(pic_7_key);
							linkMaterial.setTitle(linkMaterial.getUfile_key());
							linkMaterial.setDown_times(0);
							linkMaterial.setIsFinished(0);
							if (!TextUtils.isEmpty(thirdMonitorParam)) {
								linkMaterial.setThird_monitor_param(thirdMonitorParam);
							}
							if (DbHandle.getInstance().getSingleDown(linkMaterial.getGuid()) == null) {
								DbHandle.getInstance().addToDownTab(linkMaterial);
							}
						}
					}
					preMaterialBean.setThird_monitor_code(material_bean.getThird_monitor_code());
					preMaterialBean.setTitle(preMaterialBean.getUfile_key());
					preMaterialBean.setDown_times(0);
					preMaterialBean.setIsFinished(0);
					// Without a guid the slot stays null. When a stored record is reused, its
					// existing download state goes into the batch instead of the counters reset
					// just above.
					if (!TextUtils.isEmpty(preMaterialBean.getGuid())) {
						// reuse the existing download record if there is one
						Material singleDown = DbHandle.getInstance().getSingleDown(preMaterialBean.getGuid());
						if (singleDown == null) {
							matLists[n % num] = preMaterialBean;
						} else {
							matLists[n % num] = singleDown;
						}
					}
				}
				// The whole batch, null slots included, is handed to addToDownTab in one call.
				DbHandle.getInstance().addToDownTab(matLists);
				try {

					// Sleeps one second after every batch, the last one included. An interrupt is
					// only printed, the interrupted status stays cleared by sleep, and the loop
					// goes on.
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after all bills and materials are stored; the change notice is posted after
		// the version report.
		ProgramApi.getInstance().downloadProgramSucc(new_ver, 2,0);
		EventBus.getDefault().post(new ProgramChangeNotice(true, false, null, 0, false));
	}
	


	/**
	 * Queues real-time-bidding materials by MD5, which serves as both guid and lookup key; the
	 * download comes from a direct URL rather than a file key. At most one DownUpdateNotice(17) is
	 * posted, after the loop, and only when at least one material is new, unfinished or missing
	 * its file.
	 */
	public static void handleRTBMaterial(ArrayList<RTBMaterial> materials) {
		DownUpdateNotice event=null;
		for (int i = 0; i < materials.size(); i++) {
			RTBMaterial rTBMaterial = materials.get(i);
			Material isDown = DbHandle.getInstance().getSingleDown(rTBMaterial.getMaterial_md5());
			if (isDown == null) {
				Material preMaterialBean = new Material();
				preMaterialBean.setType(17);
				preMaterialBean.setFile_md5(rTBMaterial.getMaterial_md5());
				preMaterialBean.setUrl(rTBMaterial.getMaterial_url());
				preMaterialBean.setGuid(rTBMaterial.getMaterial_md5());
				// Material type 1 gets .jpg, 2 gets .mp4 and any other value .mp3, so an MD5 abc
				// with type 2 is titled abc.mp4.
				String suffix = "";
				int material_type = rTBMaterial.getMaterial_type();
				if (material_type == 1) {
					suffix = ".jpg";
				}else if (material_type == 2) {
					suffix = ".mp4";
				} else {
					suffix = ".mp3";
				}
				preMaterialBean.setTitle(rTBMaterial.getMaterial_md5() + suffix);
				preMaterialBean.setDown_times(0);
				preMaterialBean.setIsFinished(0);
				preMaterialBean.setIs_default(0);

				LogUtil.i(TAG, "handleRTBMaterial>>RTB素材信息："+preMaterialBean.toString());
				
				DbHandle.getInstance().addToDownTab(preMaterialBean);
				event=new DownUpdateNotice(17);
			}else {
				LogUtil.i(TAG,"handleRTBMaterial>>有这个RTB素材"+rTBMaterial.toString());
				// An existing record still triggers the notice when isFinished is 0 or its file no
				// longer exists at its path; no new record is added in that case.
				if (isDown.getIsFinished()==0 || !FileUtils.isExist(isDown.getPath())) {
					event=new DownUpdateNotice(17);
				}
			}
		}
		if (null != event) {
			EventBus.getDefault().post(event);
		}
	}

	
	/**
	 * Replaces the welcome bills and queues welcome materials, their optional MP3 audio and a
	 * linked pic_7 picture, then reports new_ver and posts a welcome notice. Bills are parsed like
	 * those in handleProgramList, but only the first five fields are used.
	 */
	public static void handleWelcomeList(final WelcomeBean<MaterialBean> bean) {
		DbHandle.getInstance().delWelBill();
		int new_ver = bean.getNew_ver();
		
		TableVer tableVer=DbHandle.getInstance().getTableVer();
		if(null!=tableVer){
			tableVer.setWelcome_ver(new_ver);
			DbHandle.getInstance().updateTableVer(tableVer);
		}
		
		String jieMuDan = bean.getPlay_list();
		if (null != jieMuDan && !"".equals(jieMuDan)) {
			// Bills are stored before materials are handled. The material loop depends on this,
			// because getSingleWelBill reads these stored bills to attach content, audio key and
			// pic_7 key.
			String jieMuDanArr[] = jieMuDan.split("##");
			int all_len = jieMuDanArr.length;
			int lists_len = all_len / EVERY_NUMBERS;
			 LogUtil.d(TAG,"欢迎词播放清单总长度 all_len=" + all_len);

			for (int j = 0; j < lists_len + 1; j++) {
				int i = j * EVERY_NUMBERS;
				int numlen = all_len - i;
				if (numlen >= EVERY_NUMBERS) {
					numlen = EVERY_NUMBERS;
				}
				WelcomeBill billLists[] = new WelcomeBill[numlen];
				for (int n = 0; n < numlen; n++) {
					String playbillStr[] = jieMuDanArr[n + i].split(",");
					int len = playbillStr.length;
					// An entry with fewer than five fields leaves a null slot; any other entry
					// becomes a bill built from its first five fields.
					if (4 < len) {
						WelcomeBill play_bill = new WelcomeBill();

						String play_date = playbillStr[0];
						int adPositionId = Integer.valueOf(playbillStr[1]);
						int stallQty = Integer.valueOf(playbillStr[2]);
						int stallOrder = Integer.valueOf(playbillStr[3]);
						int materialId = Integer.valueOf(playbillStr[4]);

						play_bill.setPlay_date(play_date);
						play_bill.setStalls(stallQty);
						play_bill.setMaterial_id(materialId);
						play_bill.setMaterial_no(stallOrder);
						play_bill.setPosition(adPositionId);
						play_bill.setDown(0);
						
						billLists[n%numlen]=play_bill;
					}
				}
				DbHandle.getInstance().addWelcomeBill(billLists);
			}
		}
		if (bean.getMaterial_list() != null) {

			ArrayList<MaterialBean> material_list = bean.getMaterial_list();
			int arrayLen = material_list.size();
			int lists_len = arrayLen / EVERY_NUMBERS+1;
			for (int i = 0; i < lists_len; i++) {
				int num = arrayLen - i * EVERY_NUMBERS;
				if (num >= EVERY_NUMBERS) {
					num = EVERY_NUMBERS;
				}
				Material matLists[] = new Material[num];
				// Audio has its own array kept in step with matLists, so slot n in both belongs to
				// the same material; slots for materials without audio stay null.
				Material audioLists[]=new Material[num];
				 LogUtil.i(TAG,"欢迎词素材数量 numlen="+num);
				 LogUtil.i(TAG,"欢迎词素材 arrayLen="+arrayLen);
				for (int n = 0; n < num; n++) {
					Material preMaterialBean = new Material();
					MaterialBean material_bean = material_list.get(n + i * EVERY_NUMBERS);
					LogUtil.i(TAG,"欢迎词素材 信息="+material_bean.toString());
					int material_id = material_bean.getId();
					preMaterialBean.setMaterial_id(material_id);

					// Only type 3 picks a file: 22 or 15 uses pic_22 and any other size pic_10. A
					// video with both key and MD5 then overrides the picture and sets type 13;
					// otherwise the type is 12. Other types set no guid and get no slot in
					// matLists.
					if (3 == material_bean.getMaterial_type()) {
						if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
							String pic_22_key = material_bean.getPic_22_key();
							String pic_22_MD5 = material_bean.getPic_22_md5();

							preMaterialBean.setFile_md5(pic_22_MD5);
							preMaterialBean.setUfile_key(pic_22_key);
							preMaterialBean.setGuid(pic_22_key);

						} else {

							String pic_10_key = material_bean.getPic_10_key();
							String pic_10_MD5 = material_bean.getPic_10_md5();
							preMaterialBean.setFile_md5(pic_10_MD5);
							preMaterialBean.setUfile_key(pic_10_key);
							preMaterialBean.setGuid(pic_10_key);
						}

						String video_key = material_bean.getVideo_key();
						String video_MD5 = material_bean.getVideo_md5();
						
						// a background video replaces the background picture when present
						if(!TextUtils.isEmpty(video_MD5) && !TextUtils.isEmpty(video_key)){
							preMaterialBean.setFile_md5(video_MD5);
							preMaterialBean.setUfile_key(video_key);
							preMaterialBean.setGuid(video_key);
							preMaterialBean.setType(13);
						}else{
							preMaterialBean.setType(12);
						}
					}
					preMaterialBean.setThird_monitor_code(material_bean.getThird_monitor_code());
					
					preMaterialBean.setTitle(preMaterialBean.getUfile_key());
					preMaterialBean.setDown_times(0);
					preMaterialBean.setIsFinished(0);
					
				
					// An empty guid leaves the slot null; otherwise the stored record, if there is
					// one, takes the place of the new material.
					if (TextUtils.isEmpty(preMaterialBean.getGuid())) {
						
					}else{
						Material singleDown=DbHandle.getInstance().getSingleDown(preMaterialBean.getGuid());
						if(singleDown==null){
							matLists[n % num] = preMaterialBean;
						}else{
							matLists[n % num] = singleDown;
						}
					}
					
					// Audio needs both an MP3 key and an MD5. It is queued as type 11 under the
					// same material id, with the MP3 key as guid.
					if(TextUtils.isEmpty(material_bean.getMp3_key()) || TextUtils.isEmpty(material_bean.getMp3_md5())){
						
					}else{
						Material audioMat=new Material();
						audioMat.setType(11);
						audioMat.setMaterial_id(material_id);
						audioMat.setFile_md5(material_bean.getMp3_md5());
						audioMat.setUfile_key(material_bean.getMp3_key());
						audioMat.setGuid(material_bean.getMp3_key());
						audioMat.setThird_monitor_code(material_bean.getThird_monitor_code());
						
						audioMat.setTitle(audioMat.getUfile_key());
						audioMat.setDown_times(0);
						audioMat.setIsFinished(0);
					
						if (TextUtils.isEmpty(audioMat.getGuid())) {
							
						}else{
							Material singleDown=DbHandle.getInstance().getSingleDown(audioMat.getGuid());
							if(singleDown==null){
								audioLists[n % num] = audioMat;
							}else{
								audioLists[n % num] = singleDown;
							}
						}
						
					}

					
					String pic_7_key = material_bean.getPic_7_key();
					// Every stored welcome bill for this material id gets the content text, MP3
					// key and pic_7 key and is written back; a null list skips this. For 5 bills
					// of material 42 that is one addWelcomeBill call with 5 entries.
					List<WelcomeBill> singleWelBill = DbHandle.getInstance().getSingleWelBill(material_bean.getId());
					if (singleWelBill!=null) {
						WelcomeBill newWelList[]=new WelcomeBill[singleWelBill.size()];
						for (int j = 0; j < singleWelBill.size(); j++) {
							WelcomeBill welBill = singleWelBill.get(j);
							welBill.setWel_content(material_bean.getContent());
							welBill.setWel_guid(material_bean.getMp3_key());
							welBill.setBomp7_guid(pic_7_key);
							newWelList[j]=welBill;
						}
						DbHandle.getInstance().addWelcomeBill(newWelList);
					}
					
					// The pic_7 picture is queued on its own as type 15 whenever no record with
					// its key exists, whatever the material's type.
					if (!TextUtils.isEmpty(pic_7_key)) {
						Material linkMaterial = new Material();
						String pic_7_MD5 = material_bean.getPic_7_md5();
						linkMaterial.setType(15);
						linkMaterial.setTitle(pic_7_key);
						linkMaterial.setFile_md5(pic_7_MD5);
						linkMaterial.setUfile_key(pic_7_key);
						linkMaterial.setGuid(pic_7_key);
						linkMaterial.setDown_times(0);
						linkMaterial.setIsFinished(0);
						if(DbHandle.getInstance().getSingleDown(linkMaterial.getGuid())==null){
							DbHandle.getInstance().addToDownTab(linkMaterial);
						}
					}
					
				}
				// Audio is queued before the main materials of the same batch.
				DbHandle.getInstance().addToDownTab(audioLists);
				DbHandle.getInstance().addToDownTab(matLists);
				try {

					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		ProgramApi.getInstance().downloadProgramSucc(new_ver,
				4, 0);
		EventBus.getDefault().post(new ProgramChangeNotice(false, false, null, 0, true));
	}

	/**
	 * Works like handleWelcomeList, but each play-list entry can carry time slots after a "|". It
	 * also clears and rebuilds the MaterialInfo table, picks per-size keys for sizes 22, 15, 10,
	 * 18, 8 and 16, and copies the third-party monitor parameter. Bills and slots are stored
	 * before the material loop, which updates those bills.
	 */
	public static void handleTimeWelcomeList(final WelcomeBean<MaterialBean> bean) {
		LogUtil.i(TAG, "handleTimeWelcomeList>>");
		DbHandle.getInstance().delWelBill();
		DbHandle.getInstance().delAllMaterialInfo();
		// Collects slot strings across all batches, so a duplicate slot for the same material is
		// stored once.
		HashSet<String> materialInfoHashSet = new HashSet<>();
		int new_ver = bean.getNew_ver();

		TableVer tableVer = DbHandle.getInstance().getTableVer();
		if (null != tableVer) {
			tableVer.setWelcome_ver(new_ver);
			DbHandle.getInstance().updateTableVer(tableVer);
		}

		String jieMuDan = bean.getPlay_list();
		if (null != jieMuDan && !"".equals(jieMuDan)) {
			String jieMuDanArr[] = jieMuDan.split("##");
			int all_len = jieMuDanArr.length;
			int lists_len = all_len / EVERY_NUMBERS;
			LogUtil.d(TAG, "handleTimeWelcomeList>>欢迎词播放清单总长度 all_len=" + all_len);

			for (int j = 0; j < lists_len + 1; j++) {
				int i = j * EVERY_NUMBERS;
				int numlen = all_len - i;
				if (numlen >= EVERY_NUMBERS) {
					numlen = EVERY_NUMBERS;
				}
				WelcomeBill billLists[] = new WelcomeBill[numlen];
				for (int n = 0; n < numlen; n++) {
					// "<bill fields>|<time-start-end[-ratio],...>"
					String playbillStr[] = jieMuDanArr[n + i].split("\\|");
					int len = playbillStr.length;
					if (len >= 1) {
						String defaultPlaybill[] = playbillStr[0].split(",");
						int defaultPlaybillLen = defaultPlaybill.length;
						// An entry whose bill part has fewer than five fields produces no bill and
						// no slots.
						if (4 < defaultPlaybillLen) {
							WelcomeBill play_bill = new WelcomeBill();

							String play_date = defaultPlaybill[0];
							int adPositionId = Integer.valueOf(defaultPlaybill[1]);
							int stallQty = Integer.valueOf(defaultPlaybill[2]);
							int stallOrder = Integer.valueOf(defaultPlaybill[3]);
							int materialId = Integer.valueOf(defaultPlaybill[4]);

							play_bill.setPlay_date(play_date);
							play_bill.setStalls(stallQty);
							play_bill.setMaterial_id(materialId);
							play_bill.setMaterial_no(stallOrder);
							play_bill.setPosition(adPositionId);
							play_bill.setDown(0);

							billLists[n % numlen] = play_bill;

							// Slots are read only when exactly one "|" separates the two parts;
							// with more, len is 3 and the slots are skipped.
							if (len == 2) {
								String diffPlaybill[] = playbillStr[1].split(",");
								for (String item : diffPlaybill) {
									// Each slot splits on "-". The first two parts form the play
									// date, and a third part is the ratio when there are exactly
									// three parts and it is non-empty; otherwise the ratio is 0.
									// Material 42 with "0800-1200-30" yields "42##0800-1200##30",
									// and "0800-1200" yields "42##0800-1200##0".
									String eachDiffStrings[] = item.split("-");
									int eachDiffStringsLen = eachDiffStrings.length;
									if (eachDiffStringsLen >= 2) {
										String materialInfoStr = eachDiffStrings[0] + "-" + eachDiffStrings[1];
										String ratio = "0";
										if (eachDiffStringsLen == 3 && !TextUtils.isEmpty(eachDiffStrings[2])) {
											ratio = eachDiffStrings[2];
										}
										// parseInt makes "030" and "30" the same key, and a
										// non-numeric ratio throws NumberFormatException here.
										materialInfoStr = materialId + "##" + materialInfoStr + "##" + Integer.parseInt(ratio);
										materialInfoHashSet.add(materialInfoStr);
									}
								}
							}
						}
					}
				}
				DbHandle.getInstance().addWelcomeBill(billLists);
			}
		}
		// Each slot string is split back on "##". The entries were cut out of the play list on
		// "##", so the date holds no "##" and three parts come back, for example material 42, date
		// "0800-1200" and ratio 30.
		for (String item : materialInfoHashSet) {
			String infoStr[] = item.split("##");
			if (infoStr.length == 3) {
				MaterialInfo materialInfo = new MaterialInfo();
				materialInfo.setMaterial_id(Integer.valueOf(infoStr[0]));
				materialInfo.setPlay_date(infoStr[1]);
				materialInfo.setRatio(Integer.valueOf(infoStr[2]));
				DbHandle.getInstance().addMaterialInfo(materialInfo);
			}
		}

		if (bean.getMaterial_list() != null) {

			ArrayList<MaterialBean> material_list = bean.getMaterial_list();
			int arrayLen = material_list.size();
			int lists_len = arrayLen / EVERY_NUMBERS + 1;
			for (int i = 0; i < lists_len; i++) {
				int num = arrayLen - i * EVERY_NUMBERS;
				if (num >= EVERY_NUMBERS) {
					num = EVERY_NUMBERS;
				}
				Material matLists[] = new Material[num];
				Material audioLists[] = new Material[num];
				LogUtil.i(TAG, "handleTimeWelcomeList>>欢迎词素材数量 numlen=" + num);
				LogUtil.i(TAG, "handleTimeWelcomeList>>欢迎词素材 arrayLen=" + arrayLen);
				for (int n = 0; n < num; n++) {
					Material preMaterialBean = new Material();
					MaterialBean material_bean = material_list.get(n + i * EVERY_NUMBERS);
					LogUtil.i(TAG, "handleTimeWelcomeList>>欢迎词素材 信息=" + material_bean.toString());
					int material_id = material_bean.getId();
					String thirdMonitorParam = material_bean.getThird_monitor_param();

					preMaterialBean.setMaterial_id(material_id);
					if (!TextUtils.isEmpty(thirdMonitorParam)) {
						preMaterialBean.setThird_monitor_param(thirdMonitorParam);
					}

					// For type 3 both picture and video keys follow the screen size: 22, 15 and 10
					// use the plain video fields, 18 the v18p5 fields, and 8 or 16 the v8 fields.
					// Any other size sets no picture and empty video values, so the material is
					// type 12 with no guid and no slot.
					if (3 == material_bean.getMaterial_type()) {
						String video_key ;
						String video_MD5 ;
						if (DevConfig.DEV_SIZE == 22 || DevConfig.DEV_SIZE == 15) {
							String pic_22_key = material_bean.getPic_22_key();
							String pic_22_MD5 = material_bean.getPic_22_md5();

							preMaterialBean.setFile_md5(pic_22_MD5);
							preMaterialBean.setUfile_key(pic_22_key);
							preMaterialBean.setGuid(pic_22_key);
							video_key = material_bean.getVideo_key();
							video_MD5 = material_bean.getVideo_md5();
						} else {
							if (DevConfig.DEV_SIZE == 10) {
								String pic_10_key =material_bean.getPic_10_key();
								String pic_10_MD5 =material_bean.getPic_10_md5();
								preMaterialBean.setFile_md5(pic_10_MD5);
								preMaterialBean.setUfile_key(pic_10_key);
								preMaterialBean.setGuid(pic_10_key);
								video_key = material_bean.getVideo_key();
								video_MD5 = material_bean.getVideo_md5();
							} else if (DevConfig.DEV_SIZE == 18){
								String pic_h18p5_key = material_bean.getPic_v18p5_key();
								String pic_h18p5_MD5 = material_bean.getPic_v18p5_md5();

								preMaterialBean.setFile_md5(pic_h18p5_MD5);
								preMaterialBean.setUfile_key(pic_h18p5_key);
								preMaterialBean.setGuid(pic_h18p5_key);
								video_key = material_bean.getVideo_v18p5_key();
								video_MD5 = material_bean.getVideo_v18p5_md5();
							} else if (DevConfig.DEV_SIZE == 8 || DevConfig.DEV_SIZE == 16) {
								String pic_8p5_key =material_bean.getPic_v8_key();
								String pic_8p5_MD5 =material_bean.getPic_v8_md5();
								preMaterialBean.setFile_md5(pic_8p5_MD5);
								preMaterialBean.setUfile_key(pic_8p5_key);
								preMaterialBean.setGuid(pic_8p5_key);
								video_key = material_bean.getVideo_v8_key();
								video_MD5 = material_bean.getVideo_v8_md5();
								// villa machines also download the 22-inch material
								if (MMKVHelper.getInstance().getVillaMachine_switch()) {
									// With the switch on, the pic_22 picture is handed to
									// addToDownTab right away. When both the plain video key and
									// MD5 exist, the video replaces it. It gets type 22 for the
									// video and 21 for the picture, while the main material below
									// keeps the v8 keys.
									Material villaPics[] = new Material[num];
									Material circlePic=new Material();
									String pic_22_key=material_bean.getPic_22_key();
									String pic_22_md5 = material_bean.getPic_22_md5();
									LogUtil.i(TAG, "handleTimeWelcomeList>>8寸别墅机下载22寸弹屏广告 pic_22_key="+pic_22_key+" pic_22_MD5="+pic_22_md5);
									circlePic.setFile_md5(pic_22_md5);
									circlePic.setUfile_key(pic_22_key);
									circlePic.setGuid(pic_22_key);
									
									String villaViedoKey = material_bean.getVideo_key();
									String villaVideoMd5 = material_bean.getVideo_md5();
									if(!TextUtils.isEmpty(villaVideoMd5) && !TextUtils.isEmpty(villaViedoKey)){
										circlePic.setFile_md5(villaVideoMd5);
										circlePic.setUfile_key(villaViedoKey);
										circlePic.setGuid(villaViedoKey);
										circlePic.setType(22);	
									}else{
										circlePic.setType(21);
									}

									circlePic.setThird_monitor_code(material_bean.getThird_monitor_code());

									circlePic.setTitle(circlePic.getUfile_key());
									circlePic.setDown_times(0);
									circlePic.setIsFinished(0);
									if (TextUtils.isEmpty(circlePic.getGuid())) {
										circlePic = null;
									} else {
										Material singleDown = DbHandle.getInstance()
												.getSingleDown(circlePic.getGuid());
										if (singleDown == null) {
											villaPics[n % num] = circlePic;
										} else {
											villaPics[n % num] = singleDown;
										}
									}
									DbHandle.getInstance().addToDownTab(circlePic);
								}
							}else{
								video_key = "";
								video_MD5 = "";
							}
						}


						// A video with both key and MD5 replaces the picture and makes the
						// material type 13; otherwise it stays a picture with type 12.
						if (!TextUtils.isEmpty(video_MD5) && !TextUtils.isEmpty(video_key)) {
							preMaterialBean.setFile_md5(video_MD5);
							preMaterialBean.setUfile_key(video_key);
							preMaterialBean.setGuid(video_key);
							preMaterialBean.setType(13);
						}else{
							preMaterialBean.setType(12);
						}
					}
					preMaterialBean.setThird_monitor_code(material_bean.getThird_monitor_code());

					preMaterialBean.setTitle(preMaterialBean.getUfile_key());
					preMaterialBean.setDown_times(0);
					preMaterialBean.setIsFinished(0);

					if (TextUtils.isEmpty(preMaterialBean.getGuid())) {

					}else{
						Material singleDown=DbHandle.getInstance().getSingleDown(preMaterialBean.getGuid());
						if(singleDown==null){
							matLists[n % num] = preMaterialBean;
						}else{
							matLists[n % num] = singleDown;
						}
					}

					if(TextUtils.isEmpty(material_bean.getMp3_key()) || TextUtils.isEmpty(material_bean.getMp3_md5())){
						
					}else{
						Material audioMat=new Material();
						audioMat.setType(11);
						audioMat.setMaterial_id(material_id);
						audioMat.setFile_md5(material_bean.getMp3_md5());
						audioMat.setUfile_key(material_bean.getMp3_key());
						audioMat.setGuid(material_bean.getMp3_key());
						audioMat.setThird_monitor_code(material_bean.getThird_monitor_code());
						
						audioMat.setTitle(audioMat.getUfile_key());
						audioMat.setDown_times(0);
						audioMat.setIsFinished(0);

						// Unlike handleWelcomeList, the monitor parameter is also copied onto the
						// audio and pic_7 materials.
						if (!TextUtils.isEmpty(thirdMonitorParam)) {
							audioMat.setThird_monitor_param(thirdMonitorParam);
						}

						if (TextUtils.isEmpty(audioMat.getGuid())) {
							
						}else{
							Material singleDown=DbHandle.getInstance().getSingleDown(audioMat.getGuid());
							if(singleDown==null){
								audioLists[n % num] = audioMat;
							}else{
								audioLists[n % num] = singleDown;
							}
						}
						
					}

					String pic_7_key = material_bean.getPic_7_key();
					// Bills stored earlier in this call get content, MP3 key and pic_7 key, as in
					// handleWelcomeList.
					List<WelcomeBill> singleWelBill = DbHandle.getInstance().getSingleWelBill(material_bean.getId());
					if (singleWelBill != null) {
						WelcomeBill newWelList[] = new WelcomeBill[singleWelBill.size()];
						for (int j = 0; j < singleWelBill.size(); j++) {
							WelcomeBill welBill = singleWelBill.get(j);
							welBill.setWel_content(material_bean.getContent());
							welBill.setWel_guid(material_bean.getMp3_key());
							welBill.setBomp7_guid(pic_7_key);
							newWelList[j] = welBill;
						}
						DbHandle.getInstance().addWelcomeBill(newWelList);
					}

					if (!TextUtils.isEmpty(pic_7_key)) {
						Material linkMaterial = new Material();
						String pic_7_MD5 = material_bean.getPic_7_md5();
						linkMaterial.setType(15);
						linkMaterial.setTitle(pic_7_key);
						linkMaterial.setFile_md5(pic_7_MD5);
						linkMaterial.setUfile_key(pic_7_key);
						linkMaterial.setGuid(pic_7_key);
						linkMaterial.setDown_times(0);
						linkMaterial.setIsFinished(0);

						if (!TextUtils.isEmpty(thirdMonitorParam)) {
							linkMaterial.setThird_monitor_param(thirdMonitorParam);
						}

						if (DbHandle.getInstance().getSingleDown(linkMaterial.getGuid()) == null) {
							DbHandle.getInstance().addToDownTab(linkMaterial);
						}
					}

				}
				DbHandle.getInstance().addToDownTab(audioLists);
				DbHandle.getInstance().addToDownTab(matLists);
				try {

					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		ProgramApi.getInstance().downloadProgramSucc(new_ver,
				4, 0);
		EventBus.getDefault().post(new ProgramChangeNotice(false, false, null, 0, true));
	}

	/**
	 * For default programs the method deletes the stored bills and checks the play list for
	 * content, but parses no bills and queues no materials. An empty version or play list returns
	 * right after the delete, without storing, reporting or posting anything. A non-numeric
	 * version makes parseInt throw.
	 */
	public static void handleDefaultProgramList(final DefaultProgramBean<PlayBillBean> bean) {
		LogUtil.i(TAG, "解析默认节目单列表>>handleDefaultProgramList");
		DbHandle.getInstance().delDefaultPlayBill();
		String strNewVer = bean.getNew_ver();
		if (TextUtils.isEmpty(strNewVer)) {
			return;
		}

		String playsList = bean.getPlay_list();
		if (TextUtils.isEmpty(playsList)) {
			return;
		}
		int newVer = Integer.parseInt(strNewVer);
		TableVer tableVer = DbHandle.getInstance().getTableVer();
		if (null != tableVer) {
			tableVer.setDefault_prog_ver(newVer);
			DbHandle.getInstance().updateTableVer(tableVer);
		}
		ProgramApi.getInstance().downloadProgramSucc(newVer, 1, 0);
		EventBus.getDefault().post(new ProgramChangeNotice(false, false, null, 0, false));
	}

	/**
	 * Stores the QR-code ad version, then either replaces the stored QrcodeInfo and queues its
	 * picture as type 16, or deletes the stored info when the key or MD5 is null. A null argument
	 * changes nothing. The version is saved in both cases, and DownUpdateNotice(16) is posted even
	 * when the picture was already queued.
	 */
	public static void handleQrCodeAd(QrcodeInfo qrcodeInfo) {
		if(qrcodeInfo==null){
			return;
		}
		int ad_ver=qrcodeInfo.getAd_ver();
		TableVer tableVer = DbHandle.getInstance().getTableVer();
		if (null != tableVer) {
			tableVer.setQrcode_ver(ad_ver);
			DbHandle.getInstance().updateTableVer(tableVer);
		}
		String pic_key = qrcodeInfo.getPic_key();
		String pic_md5 = qrcodeInfo.getPic_md5();
		if(pic_key!=null && pic_md5!=null){
			// The old QR info is deleted before the new one is inserted.
			DbHandle.getInstance().deleQrcodeInfo();
			DbHandle.getInstance().insertQrcodeInfo(qrcodeInfo);
			Material preMaterialBean=new Material();
			preMaterialBean.setType(16);
			preMaterialBean.setFile_md5(pic_md5);
			preMaterialBean.setUfile_key(pic_key);
			preMaterialBean.setGuid(pic_key);
			preMaterialBean.setTitle(pic_key);
			preMaterialBean.setDown_times(0);
			preMaterialBean.setIsFinished(0);
			preMaterialBean.setIs_default(0);
			if(DbHandle.getInstance().getSingleDown(preMaterialBean.getGuid())==null){
				DbHandle.getInstance().addToDownTab(preMaterialBean);
			}
			EventBus.getDefault().post(new DownUpdateNotice(16));
		}else{
			handleQrCodeAdFail();
		}
	}

	/**
	 * Deletes only the stored QR info; it leaves queued pictures and the stored version as they
	 * are.
	 */
	public static void handleQrCodeAdFail(){
		LogUtil.i(TAG, "handleQrCodeAdFail>>>deletePicture");
		DbHandle.getInstance().deleQrcodeInfo();
	}

}
