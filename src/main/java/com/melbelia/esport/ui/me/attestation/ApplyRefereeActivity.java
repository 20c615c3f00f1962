/*
 * Runs the referee application form, prefilled from the signed-in user's profile and submitted as
 * a Coach through ApplyCoachModel. Row clicks open pickers and dialogs that write into the form's
 * views, and photo rows launch PhotoPickActivity, whose results are uploaded through one of three
 * UploadFileModels. Every model reports back to onSuccess, onFail and onPreLoad here, and
 * onSuccess tells them apart by tag. mCoach is the shared state: initData seeds it, upload
 * successes add the photo URLs and the submit click copies the form into it before sending.
 * initData writes into views that initView looks up, so initView has to run first.
 */
package com.melbelia.esport.ui.me.attestation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.CityPopupWindow;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.entity.ImageInfo;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.ApplyCoachModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.CoachDetailResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.minolia.devframework.entity.ImageItem;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.PhotoPickActivity;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyRefereeActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

	/**
	 * Request codes for startActivityForResult; onActivityResult matches them to pick the upload
	 * model that takes the chosen files.
	 */
	static final int REQUEST_IDPHOTO1 = 0;
	static final int REQUEST_IDPHOTO2 = 1;
	static final int REQUEST_COACH_PHOTO = 3;

	private CircleImageView cvUserIcon;
	private TextView tvDisplayName, tvSex, tvBirthday, tvArea, tvSportType,
			tvCoachYear, tvServiceArea, tvSendSecurity;

	private EditText etIdNumber, etMobile, etSecurityNumber, etExperience,
			etSelfIntroduce, etAddress, etPrice, etRealName;
	private ImageView ivIdCard1, ivIdCard2, ivCoachPhoto1, ivCoachPhoto2,
			ivCoachPhoto3, ivCoachPhoto4, ivCoachPhoto5, ivCoachPhoto6;

	TimePopupWindow mTimePop;
	NumberPopupWindow mCoachYearPop;
	/**
	 * The six coach photo slots in upload order; showCoachPhotoIndex selects which one the next
	 * successful upload fills.
	 */
	private ImageView[] ivCoachPhotos;
	/**
	 * How many coach photo slots are filled so far, from 0 up to ivCoachPhotos.length; it is also
	 * the index of the next free slot.
	 */
	private int showCoachPhotoIndex;
	/**
	 * Each upload model has its own tag, and that tag is the only way onSuccess knows which picker
	 * a response belongs to.
	 */
	private UploadFileModel mId1UploadFileModel;
	private UploadFileModel mId2UploadFileModel;
	private ApplyCoachModel mApplyCoachModel;
	/**
	 * Filled over time: user id, portrait and mobile in initData, idPhoto and coachPhoto in
	 * onSuccess, and the remaining fields on submit.
	 */
	private Coach mCoach;
	private UploadFileModel mCoachPhotoUploadFileModel;

	@Override
	protected void initView() {
		setTitle(R.string.apply_referee);

		ivCoachPhoto1 = (ImageView) findView(R.id.iv_upload_coach_photo_1_activity_apply_referee);
		ivCoachPhoto2 = (ImageView) findView(R.id.iv_upload_coach_photo_2_activity_apply_referee);
		ivCoachPhoto3 = (ImageView) findView(R.id.iv_upload_coach_photo_3_activity_apply_referee);
		ivCoachPhoto4 = (ImageView) findView(R.id.iv_upload_coach_photo_4_activity_apply_referee);
		ivCoachPhoto5 = (ImageView) findView(R.id.iv_upload_coach_photo_5_activity_apply_referee);
		ivCoachPhoto6 = (ImageView) findView(R.id.iv_upload_coach_photo_6_activity_apply_referee);

		// The array order fixes the slot order, so index 0 is the first slot and index 5 the last.
		ivCoachPhotos = new ImageView[] { ivCoachPhoto1, ivCoachPhoto2,
				ivCoachPhoto3, ivCoachPhoto4, ivCoachPhoto5, ivCoachPhoto6 };

		cvUserIcon = (CircleImageView) findView(R.id.cv_user_icon_activity_apply_referee);
		tvDisplayName = (TextView) findView(R.id.tv_user_name_activity_apply_referee);
		tvSex = (TextView) findView(R.id.tv_sex_activity_apply_referee);
		tvBirthday = (TextView) findView(R.id.tv_born_date_activity_apply_referee);
		tvArea = (TextView) findView(R.id.tv_area_activity_apply_referee);
		tvSendSecurity = (TextView) findView(R.id.tv_send_security_code_activity_apply_referee);
		tvSportType = (TextView) findView(R.id.tv_teaching_project_activity_apply_referee);
		tvCoachYear = (TextView) findView(R.id.tv_teaching_age_activity_apply_referee);
		tvServiceArea = (TextView) findView(R.id.tv_service_area_activity_apply_referee);

		etIdNumber = (EditText) findView(R.id.et_identity_card_activity_apply_referee);
		etMobile = (EditText) findView(R.id.et_mobile_activity_apply_referee);
		etSecurityNumber = (EditText) findView(R.id.et_security_code_activity_apply_referee);
		etExperience = (EditText) findView(R.id.et_teaching_experience_activity_apply_referee);
		etSelfIntroduce = (EditText) findView(R.id.et_self_introduce_activity_apply_referee);
		etAddress = (EditText) findView(R.id.et_service_address_activity_apply_referee);
		etPrice = (EditText) findView(R.id.et_training_price_activity_apply_referee);
		etRealName = (EditText) findView(R.id.et_real_name__activity_apply_referee);

		ivIdCard1 = (ImageView) findView(R.id.iv_upload_identity_photo_1_activity_apply_referee);
		ivIdCard2 = (ImageView) findView(R.id.iv_upload_identity_photo_2_activity_apply_referee);

		findView(R.id.tv_submit_apply_activity_apply_referee)
				.setOnClickListener(this);
		findView(R.id.rl_sex_activity_apply_referee).setOnClickListener(this);
		findView(R.id.rl_upload_identity_photo_1_activity_apply_referee)
				.setOnClickListener(this);
		findView(R.id.rl_upload_identity_photo_2_activity_apply_referee)
				.setOnClickListener(this);
		findView(R.id.rl_born_date_activity_apply_referee).setOnClickListener(
				this);
		findView(R.id.rl_teaching_age_activity_apply_referee)
				.setOnClickListener(this);
		findView(R.id.rl_upload_coach_photo_activity_apply_referee)
				.setOnClickListener(this);
		findView(R.id.rl_area_activity_apply_referee)
				.setOnClickListener(this);
		findView(R.id.rl_service_area_activity_apply_referee)
				.setOnClickListener(this);
		findView(R.id.rl_teaching_project_activity_apply_referee)
				.setOnClickListener(this);

		initTimePop();
		initCoachYearPop();
	}

	/**
	 * Builds the birthday picker; onTimeSelect formats the date as yyyy-MM-dd, which is exactly 10
	 * characters, so the substring keeps all of it, for example "1990-05-07".
	 */
	private void initTimePop() {
		mTimePop = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		mTimePop.setOnDismissListener(null);
		mTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String time = sdf.format(date);
				tvBirthday.setText(time.substring(0, 10));
			}
		});
	}

	private void initCoachYearPop() {
		// The picker gets the 0 to 50 range, and the chosen number is shown with the unit
		// appended, so a pick of "5" shows "5年".
		mCoachYearPop = new NumberPopupWindow(this, "年");
		mCoachYearPop.setNumberData(0, 50);
		mCoachYearPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {

			@Override
			public void onNumberPick(String num, int position) {
				tvCoachYear.setText(num + "年");
			}
		});
	}

	@Override
	protected void initData() {
		mId1UploadFileModel = new UploadFileModel();
		mId1UploadFileModel.setHttpCallBack(this);
		mId2UploadFileModel = new UploadFileModel();
		mId2UploadFileModel.setHttpCallBack(this);
		mCoachPhotoUploadFileModel = new UploadFileModel();
		mCoachPhotoUploadFileModel.setHttpCallBack(this);
		mApplyCoachModel = new ApplyCoachModel();
		mApplyCoachModel.setHttpCallBack(this);
		mCoach = new Coach();

		UserInfo userInfo = AccountManager.getInstance().getUserInfo();
		ImageUtil.displayImage(cvUserIcon, userInfo.getPortrait());
		mCoach.setUserId(userInfo.getUserId());
		mCoach.setPortrait(userInfo.getPortrait());

		// With a known mobile number, the security code row is hidden. The number is still read
		// back from etMobile on submit, which overwrites the value set here.
		if (userInfo.getMobile() != null) {
			mCoach.setMobile(userInfo.getMobile());
			etMobile.setText(userInfo.getMobile());
			findView(R.id.rl_security_code_activity_apply_referee).setVisibility(
					View.GONE);
		}
		tvDisplayName.setText(userInfo.getDisplayName());

		tvSex.setText(userInfo.getSex());
		// A null profile birthday leaves the field as it is, and one shorter than 10 characters is
		// shown whole. Otherwise only the date part is shown.
		String birthday = userInfo.getBirthday();
		if (birthday != null) {
			tvBirthday.setText(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
		}
		// A profile with no area shows a fixed default area text instead.
		if (userInfo.getArea() == null) {
			tvArea.setText("福建厦门");
		} else {
			tvArea.setText(userInfo.getArea());
		}
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_apply_referee;
	}

	/**
	 * The tapped index `which` reads the same string array the dialog lists, so the text shown is
	 * the label the user tapped.
	 */
	private void showSexDialog() {
		Dialog alertDialog = new AlertDialog.Builder(this).setItems(
				R.array.sex_type, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String[] sex = getResources().getStringArray(
								R.array.sex_type);
						tvSex.setText(sex[which]);
					}
				}).create();
		alertDialog.show();
	}

	/**
	 * Works like showSexDialog, but with the sport type list.
	 */
	private void showSportTypeDialog() {
		Dialog alertDialog = new AlertDialog.Builder(this).setItems(
				R.array.filter_coach_list, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String[] sportType = getResources().getStringArray(
								R.array.filter_coach_list);
						tvSportType.setText(sportType[which]);
					}
				}).create();
		alertDialog.show();
	}
	
	/**
	 * True only when the sport type text equals one entry of filter_coach_list exactly. Text that
	 * is not in the list, such as a placeholder, fails the check, so submitting needs a pick from
	 * the dialog first.
	 */
	private boolean hasSpotType(){
		String sptype = tvSportType.getText().toString();
		boolean hasSportType = false;
		String[] array = getResources().getStringArray(
				R.array.filter_coach_list);
		for (String type : array) {
			if(sptype.equals(type)){
				hasSportType = true;
				break;
			}
		}
		return hasSportType;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sex_activity_apply_referee:
			showSexDialog();
			break;
		case R.id.rl_born_date_activity_apply_referee:
			mTimePop.showAtLocation(tvBirthday, Gravity.BOTTOM, 0, 0);
			break;		
		case R.id.rl_area_activity_apply_referee:
			CityPopupWindow cityPopupWindow = new CityPopupWindow(this, false);
			cityPopupWindow
					.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
						@Override
						public void onCitySelect(String city) {
							tvArea.setText(city);
						}
					});
			cityPopupWindow.showAtLocation(tvArea, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_upload_identity_photo_1_activity_apply_referee:
			Intent intent = new Intent(this, PhotoPickActivity.class);
			// "extra_max_size" caps how many images the picker returns: one for each ID card side
			// and six for coach photos, matching the six slots.
			intent.putExtra("extra_max_size", 1);
			startActivityForResult(intent, REQUEST_IDPHOTO1);
			break;
		case R.id.rl_upload_identity_photo_2_activity_apply_referee:
			Intent intent2 = new Intent(this, PhotoPickActivity.class);
			intent2.putExtra("extra_max_size", 1);
			startActivityForResult(intent2, REQUEST_IDPHOTO2);
			break;
		case R.id.rl_upload_coach_photo_activity_apply_referee:
			Intent intent3 = new Intent(this, PhotoPickActivity.class);
			intent3.putExtra("extra_max_size", 6);
			startActivityForResult(intent3, REQUEST_COACH_PHOTO);
			break;
		case R.id.rl_teaching_project_activity_apply_referee:
			showSportTypeDialog();
			break;
		case R.id.rl_teaching_age_activity_apply_referee:
			mCoachYearPop.showAtLocation(tvCoachYear, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_service_area_activity_apply_referee:
			CityPopupWindow cityPopupWindow2 = new CityPopupWindow(this, true);
			cityPopupWindow2
					.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
						@Override
						public void onCitySelect(String city) {
							tvServiceArea.setText(city);
						}
					});
			cityPopupWindow2.showAtLocation(tvServiceArea, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.tv_submit_apply_activity_apply_referee:
			// Checks run in order, and the first one that fails shows its message and breaks out,
			// so nothing is sent. Only the real name is trimmed, so an ID number or price made of
			// spaces counts as filled.
			if(etRealName.getText().toString().trim().length() == 0){
				ToastUtil.showLong(this,R.string.apply_coach_fill_your_real_name);
				break;
			}
			if(etIdNumber.getText().toString().length() == 0){
				ToastUtil.showLong(this,R.string.apply_coach_fill_your_id_number);
				break;
			}
			// idPhoto is only set when the first ID card upload succeeds, so submitting waits for
			// that response.
			if(mCoach.getIdPhoto() == null){
				ToastUtil.showLong(this,R.string.apply_coach_upload_id_photo);
				break;
			}
			if(!hasSpotType()){
				ToastUtil.showLong(this,R.string.apply_coach_choose_sport_type);
				break;
			}
			if(etPrice.getText().toString().length() == 0){
				ToastUtil.showLong(this,R.string.apply_coach_fill_your_price);
				break;
			}
			// Copies every form field into mCoach on top of what initData and the uploads already
			// set. Role type marks this as a referee application.
			mCoach.setRealName(etRealName.getText().toString());
			mCoach.setSex(tvSex.getText().toString());
			mCoach.setBirthday(tvBirthday.getText().toString());
			mCoach.setArea(tvArea.getText().toString());
			mCoach.setIdNumber(etIdNumber.getText().toString());
			mCoach.setMobile(etMobile.getText().toString());
			mCoach.setSportType(tvSportType.getText().toString());
			mCoach.setCoachYear(tvCoachYear.getText().toString());
			mCoach.setExperience(etExperience.getText().toString());
			mCoach.setServiceArea(tvServiceArea.getText().toString());
			mCoach.setPrice(etPrice.getText().toString());
			mCoach.setRoleType(String.valueOf(Constants.ROLE_TYPE_REFEREE));
			mCoach.setServiceAddress(etAddress.getText().toString());
			mCoach.setDescription(etSelfIntroduce.getText().toString());
			
			
			// The reply comes back through onSuccess or onFail under mApplyCoachModel's tag.
			mApplyCoachModel.start(mCoach);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_IDPHOTO1:
			if (data != null) {

				List<ImageItem> list = (List<ImageItem>) data
						.getSerializableExtra("extra_select_list");
				if (list != null && list.size() != 0) {
					for (ImageItem image : list) {
						mId1UploadFileModel.start(
								PageConstant.PAGE_DYMAIC,
								new File(image.imagePath));
					}
				}
			}
			break;
		case REQUEST_IDPHOTO2:
			if (data != null) {
				List<ImageItem> list = (List<ImageItem>) data
						.getSerializableExtra("extra_select_list");
				if (list != null && list.size() != 0) {
					for (ImageItem image : list) {
						mId2UploadFileModel.start(
								PageConstant.PAGE_DYMAIC,
								new File(image.imagePath));
					}
				}
			}
			break;
		case REQUEST_COACH_PHOTO:
			if (data != null) {
				List<ImageItem> list = (List<ImageItem>) data
						.getSerializableExtra("extra_select_list");
				if (list != null && list.size() != 0) {
					// Up to six uploads can be in flight on the same model, and each success
					// arrives separately in onSuccess.
					for (ImageItem image : list) {
						mCoachPhotoUploadFileModel.start(
								PageConstant.PAGE_DYMAIC,
								new File(image.imagePath));
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onSuccess(int tag, Object result) {
		if (result != null) {

			if (tag == mId1UploadFileModel.getTag()) {
				ToastUtil.showLong(this, "上传成功1");
				UploadImageResponse response = (UploadImageResponse) result;
				// The small image URL is both the thumbnail and the value stored as idPhoto.
				// Tapping the thumbnail opens the full-format URL in CoachBigPhotoActivity.
				final String p = response.getData().getSmallImageUrl();
				ivIdCard1.setVisibility(View.VISIBLE);
				findView(R.id.tv_upload_identity_photo_1_activity_apply_referee)
						.setVisibility(View.GONE);
				ImageUtil.displayImage(ivIdCard1, p);
				ImageInfo data = response.getData();
				final String bigBmpUrl = data.getFullImageFromatUrl();
				LogUtil.log("big bitmap --- >" + bigBmpUrl + "\r\n "+data.getBigImageUser()+"\r\n "+p);
				ivIdCard1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ApplyRefereeActivity.this,
								CoachBigPhotoActivity.class);
						intent.putExtra(CoachBigPhotoActivity.EXTRA_NAME,
								bigBmpUrl);
						startActivity(intent);
					}
				});
				mCoach.setIdPhoto(p);
			} else if (tag == mId2UploadFileModel.getTag()) {

				UploadImageResponse response = (UploadImageResponse) result;
				// Unlike side one, this branch displays the big user image URL.
				final String p = response.getData().getBigImageUser();
				ToastUtil.showLong(this, "上传成功2" + p);
				LogUtil.log("uploadiamge --- >" + response.getData().toString());
				ivIdCard2.setVisibility(View.VISIBLE);
				findView(R.id.tv_upload_identity_photo_2_activity_apply_referee)
						.setVisibility(View.GONE);
				ImageUtil.displayImage(ivIdCard2, p);
				ImageInfo data = response.getData();
				final String bigBmpUrl = data.getFullImageFromatUrl();
				LogUtil.log("big bitmap --- >" + bigBmpUrl + "\r\n "+data.getBigImageUser()+"\r\n "+p);
				ivIdCard2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ApplyRefereeActivity.this,
								CoachBigPhotoActivity.class);
						intent.putExtra(CoachBigPhotoActivity.EXTRA_NAME,
								bigBmpUrl);
						startActivity(intent);
					}
				});
				
			} else if (tag == mCoachPhotoUploadFileModel.getTag()) {
				// all coach photo slots are already filled
				if (showCoachPhotoIndex >= ivCoachPhotos.length) {
					return;
				}
				ToastUtil.showLong(this, "上传教练照片成功"+showCoachPhotoIndex);
				UploadImageResponse response = (UploadImageResponse) result;
				final String p = response.getData().getSmallImageUrl();
				// Slots come in rows of two. The first success hides the upload prompt, the third
				// (index 2) shows the row holding slots 3 and 4, and the fifth (index 4) shows the
				// row holding slots 5 and 6.
				if(showCoachPhotoIndex == 0){
					findView(R.id.tv_upload_coach_photo_1_activity_apply_referee)
					.setVisibility(View.INVISIBLE);
				}
				if(showCoachPhotoIndex == 2){
					findView(R.id.ll_upload_coach_photo_2_activity_apply_referee)
					.setVisibility(View.VISIBLE);
				}
				if(showCoachPhotoIndex == 4){
					findView(R.id.ll_upload_coach_photo_3_activity_apply_referee)
					.setVisibility(View.VISIBLE);
				}
				ImageUtil.displayImage(ivCoachPhotos[showCoachPhotoIndex], p);
				ImageInfo data = response.getData();
				final String bigBmpUrl = data.getFullImageFromatUrl();
				LogUtil.log("big bitmap --- >" + bigBmpUrl + "\r\n "+data.getBigImageUser()+"\r\n "+p);
				// Each slot's tap opens its own full-format URL, which the listener captures when
				// the upload succeeds.
				ivCoachPhotos[showCoachPhotoIndex].setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ApplyRefereeActivity.this,
								CoachBigPhotoActivity.class);
						intent.putExtra(CoachBigPhotoActivity.EXTRA_NAME,
								bigBmpUrl);
						startActivity(intent);
					}
				});
				// Each success adds its small URL, so mCoach sends every uploaded photo, comma-separated.
				mCoach.setCoachPhoto(TextUtils.isEmpty(mCoach.getCoachPhoto()) ? p : mCoach.getCoachPhoto() + "," + p);
				// Incremented after use so the next success fills the next slot. The order in
				// which responses arrive, not the order of picking, decides which slot each photo
				// lands in.
				showCoachPhotoIndex++;
			}else if (tag == mApplyCoachModel.getTag()) {
				ToastUtil.showLong(this, "上传成功4");
				CoachDetailResponse response = (CoachDetailResponse) result;
				LogUtil.log("uploadiamge --- >" + response.getData().toString());
			}
		}

	}
	
	@Override
	public void onFail(int tag, int code, String errorMsg) {
		if (tag == mApplyCoachModel.getTag()) {
			ToastUtil.showLong(this, "上传成功4"+errorMsg);
		}
		
	}

	@Override
	public void onPreLoad(int tag) {
		
	}

}
