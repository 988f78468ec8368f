/*
 * Central cosplay model for the app. It loads JSON settings from the data directory into
 * Gson-parsed objects and keeps the current module, item and theme selection, restoring and saving
 * it through SharedPreferences. It also manages face parameter entries together with their image
 * and JSON files, and the face slots used for multi-person photos. Theme downloads start from
 * checkCanCosplay or checkThemeCanCosplay and hand off to FileDownloader or TopicFileDownloader.
 * Their listeners mark files done in the database; once a theme is complete they refresh the
 * fragment's theme panel and can switch to that theme through the static handler. The constructor
 * registers the instance for getInstance, and initization must run before any face parameter
 * lookup, because those lookups dereference mCosplayFaceParams.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.common.engine.OpencvUtil;
import com.nd.cosplay.common.engine.data.CosplayAutoFaceParams;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.utils.StorageUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.dao.TopicFileDao;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.cosplay.jsondata.Topic;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams.COSFaceParam;
import com.nd.cosplay.update.FileDownloader;
import com.nd.cosplay.update.TopicFileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ModelCosplay
{
	/**
	 * Guards initization so the settings files and the engine load only once, until reset clears
	 * the flag.
	 */
	private boolean hasInitParam = false;

	private ModelCosplaySetting mCosplaySetting;
	private ModelCosplayFaceParams mCosplayFaceParams;
	private CosplayAutoFaceParams mCosplayAutoFaceParams;
	private ModelCosplayProperties mCosplayProperties;
	private ThemeProvider mCosplayThemeProvider;
	private ModelCosplayStates mModelCosplayStates;
	private ModelCosplayHistory mModelCosplayHistory;
	private ModelBeautyBGHistory mModelBeautyBGHistory;
	private Gson mGson;
	private CreationProvider mCreationProvider;
	/** 模块下标 */
	private int mCurModuleIndex = -1;
	/** 分类编号 */
	private String mCurItemCode = "";
	/** 主题编号 */
	private String mCurThemeCode = "";
	private String mCurrCosplayResRootPath;

	// 多人照片相关变量
	public static class FaceData
	{
		/**
		 * Each FaceData is one face slot, held in mFaceDataList. When deleteCosplayFaceParams
		 * removes the matching face parameter, it blanks facename, faceLayer and faceOrgRect, but
		 * it leaves index and orgfaceLayer as they were.
		 */
		public int index;
		public String facename;
		public CosplayLayer faceLayer;
		public CosplayLayer orgfaceLayer;
		public RectF faceOrgRect;

		/**
		 * Model that created this slot. addFaceData and newFaceDataItem both pass the current
		 * instance.
		 */
		final ModelCosplay owner;

		/**
		 * Starts with an empty name and null layers and rect. getFaceListIsNotAllNull and
		 * getCurUseFaceNum treat a slot in this state as unused.
		 */
		public FaceData(final ModelCosplay owner)
		{
			this.owner = owner;
			index = 0;
			facename = "";
			faceLayer = null;
			orgfaceLayer = null;
			faceOrgRect = null;
		}
	}

	/**
	 * Filled only through setModelKindList, which copies the references into this list.
	 * getKindIdByIndex reads the kind IDs from it by position.
	 */
	private ArrayList<Model_Kind> mModelKindList = new ArrayList<Model_Kind>();
	/**
	 * Number of face slots in use. It is set separately from the size of mFaceDataList, so
	 * getCurUseFaceNum bounds its loop by both values, and getUseFaceParamByFaceIndex clamps
	 * indexes against this number.
	 */
	private int mFaceNum = 0;
	/**
	 * Null until setFaceDataList is called. addFaceData, and deleteCosplayFaceParams when it finds
	 * a match, dereference this list, so it must be set before either runs.
	 */
	private ArrayList<FaceData> mFaceDataList = null;

	private ModelThemeFaceParams mCosplayThemeFaceParams;
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed model, or null
	 * before any has been created.
	 */
	private static ModelCosplay mModuleCosply;
	Context mAppContext;

	/**
	 * Theme selection that the download listeners compare finished downloads against.
	 * checkThemeCanCosplay sets the theme code before a download starts. These values are kept
	 * apart from mCurItemCode and mCurThemeCode, which are the ones persisted.
	 */
	private int mCosplayModuleIndex;
	private String mCosplayItemCode;
	private String mCosplayThemeCode;

	/**
	 * Gson is created first because every init and save method uses it. The constructor only
	 * restores the last item and theme codes; the JSON settings stay unloaded until initization
	 * runs.
	 */
	public ModelCosplay(Context context)
	{
		setGson(new Gson());
		mModuleCosply = this;
		mAppContext = context;
		mCosplayThemeProvider = new ThemeProvider_DB();
		mCreationProvider = new CreationProvider_DB();

		mCosplayModuleIndex = -1;
		mCosplayItemCode = "";
		mCosplayThemeCode = "";
		this.setCurModuleIndex(-1);
		setCurThemeItem(context);
	}

	/**
	 * When the file is missing, _initFile returns an empty string, and Gson parses that to null,
	 * so the setting is then null.
	 */
	private void initCosplaySetting()
	{
		String _path = "setting";
		String _jsonfile = "cosplaysetting.json";

		String _content = _initFile(_path, _jsonfile);
		setCosplaySetting(getGson().fromJson(_content, ModelCosplaySetting.class));
	}

	/**
	 * Reads the whole file at dataDir/_path/_jsonfile into a string. It returns an empty string
	 * when the file is missing or reading throws an IOException, so callers never receive null
	 * from here.
	 */
	private String _initFile(String _path, String _jsonfile)
	{
		String _content = "";

		try
		{
			String _filepath = AppConfig2.dataDir + "/" + _path;
			File _file = new File(_filepath, _jsonfile);

			if (_file.exists())
			{
				FileInputStream _fis = new FileInputStream(_file);
				_content = ImageUrlHelper.readStream(_fis);
				_fis.close();
			} else
			{
				Log.d("COSPLAY", "Failed to _initFile. 文件不存在: " + _filepath + "/" + _jsonfile);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			Log.e("COSPLAY", "Failed to init file. Exception thrown: " + e);
			_content = "";
		}

		return _content;
	}

	private void initProperties()
	{
		String _path = "setting";
		String _jsonfile = "properties.json";

		String _content = _initFile(_path, _jsonfile);
		setCosplayProperties(getGson().fromJson(_content, ModelCosplayProperties.class));
	}

	/**
	 * initData runs on the parsed states right after parsing, so the states are ready before
	 * anything reads them through getStates.
	 */
	private void initCosplayStates()
	{
		String _path = "setting";
		String _jsonfile = "cosplaystates.json";

		String _content = _initFile(_path, _jsonfile);
		setStates(getGson().fromJson(_content, ModelCosplayStates.class));
		mModelCosplayStates.initData();
	}

	private void initCosplayFaceParams()
	{
		String _path = "setting";
		String _jsonfile = "cosplayfaceparams.json";

		String _content = _initFile(_path, _jsonfile);
		setCosplayFaceParams(getGson().fromJson(_content, ModelCosplayFaceParams.class));
	}

	private void initCosplayAutoFaceParams()
	{
		String _path = "setting";
		String _jsonfile = "cosplayautofaceparams.json";

		String _content = _initFile(_path, _jsonfile);
		setCosplayAutoFaceParams(getGson().fromJson(_content, CosplayAutoFaceParams.class));
	}

	private void initCosplayThemeFaceParams()
	{
		String _path = "setting";
		String _jsonfile = "cosplaythemefaceparams.json";

		String _content = _initFile(_path, _jsonfile);
		setCosplayThemeFaceParams(getGson().fromJson(_content, ModelThemeFaceParams.class));
	}

	/**
	 * History is cleared each time the model initializes. At storage level 4 it is capped to a
	 * single entry.
	 */
	private void initCosplayHistory()
	{
		String _path = AppConfig2.dataDir + "/history";
		mModelCosplayHistory = new ModelCosplayHistory(_path);
		mModelCosplayHistory.clearhistory();

		if (StorageUtils.getStorageLevel() == 4)
		{
			mModelCosplayHistory.setMaxnum(1);
		}
	}
	/**
	 * Same setup as initCosplayHistory, applied to the beauty background history in its own
	 * directory.
	 */
	private void initModelBeautyBGHistory()
	{
		String path = AppConfig2.dataDir + "/history_beautyBG";
		mModelBeautyBGHistory = new ModelBeautyBGHistory(path);
		mModelBeautyBGHistory.clearhistory();
		if (StorageUtils.getStorageLevel() == 4)
		{
			mModelBeautyBGHistory.setMaxNum(1);
		}
	}

	public static ModelCosplay getInstance()
	{
		return mModuleCosply;
	}

	public void initConfigRes_ByAssets()
	{
		ModelCosplayInitRes.initConfigRes_ByAssets(mAppContext);
	}

	public void initEngine_ByAssets()
	{
		ModelCosplayInitRes.unzipEngineFile(mAppContext);
	}

	public void initThemeRes_ByAssets()
	{
		ModelCosplayInitRes.initThemeRes_ByAssets(mAppContext);
	}

	public void initCreationRes_ByAssets()
	{
		ModelCosplayInitRes.initCreationRes_ByAssets(mAppContext);
	}

	public boolean getUnzipIsSuccess()
	{
		// True only when both the settings unzip check and the cosres unzip check pass.
		return ModelCosplayInitRes.unZipSettingIsSuccess(mAppContext) && ModelCosplayInitRes.unZipCosresIsSuccess(mAppContext);
	}

	/**
	 * Loads the setting JSON files first, then the histories, then the states. After that it
	 * initializes OpenCV with the engine folder under the app's internal files dir, not under
	 * AppConfig2.dataDir. The flag is set last, so if any step throws, the next call retries the
	 * whole sequence.
	 */
	public void initization()
	{
		if (hasInitParam == false)
		{
			Log.d("ModelCosplay", "initization Begin");

			initCosplaySetting();
			initProperties();
			initCosplayFaceParams();
			initCosplayAutoFaceParams();
			initCosplayThemeFaceParams();
			initCosplayHistory();
			initModelBeautyBGHistory();
			initCosplayStates();

			String _path = mAppContext.getFilesDir().getAbsolutePath() + "/";
			_path = _path + "setting" + File.separator + "engine";
			OpencvUtil.Init(_path);
			hasInitParam = true;

			Log.d("ModelCosplay", "initization End");
		}
	}

	/**
	 * Only clears the flag. The loaded objects stay in place until the next initization replaces
	 * them.
	 */
	public void reset()
	{
		hasInitParam = false;
	}

	public Gson getGson()
	{
		return mGson;
	}

	public void setGson(Gson gson)
	{
		this.mGson = gson;
	}

	public ModelCosplaySetting getCosplaySetting()
	{
		return mCosplaySetting;
	}

	public void setCosplaySetting(ModelCosplaySetting setting)
	{
		this.mCosplaySetting = setting;
	}

	public ModelCosplayFaceParams getCosplayFaceParams()
	{
		return mCosplayFaceParams;
	}

	public void setCosplayFaceParams(ModelCosplayFaceParams mCosplayFaceParams)
	{
		this.mCosplayFaceParams = mCosplayFaceParams;
	}

	public ModelCosplayProperties getCosplayProperties()
	{
		return mCosplayProperties;
	}

	public void setCosplayProperties(ModelCosplayProperties properities)
	{
		this.mCosplayProperties = properities;
	}

	public ModelCosplayStates getStates()
	{
		return mModelCosplayStates;
	}

	public void setStates(ModelCosplayStates states)
	{
		this.mModelCosplayStates = states;
	}

	public ThemeProvider getCosplayThemeProvider()
	{
		return mCosplayThemeProvider;
	}

	public void setCosplayThemeProvider(ThemeProvider cosplayThemeDataBase)
	{
		this.mCosplayThemeProvider = cosplayThemeDataBase;
	}

	public CreationProvider getCreationProvider()
	{
		return mCreationProvider;
	}

	public void setCreationProvider(CreationProvider cosplayThemeDataBase)
	{
		this.mCreationProvider = cosplayThemeDataBase;
	}

	public int getCosplayModuleIndex()
	{
		return mCosplayModuleIndex;
	}

	public void setCosplayModuleIndex(int cosplayModuleIndex)
	{
		this.mCosplayModuleIndex = cosplayModuleIndex;
	}

	public String getCosplayItemCode()
	{
		return mCosplayItemCode;
	}

	public void setCosplayItemCode(String cosplayItemCode)
	{
		this.mCosplayItemCode = cosplayItemCode;
	}

	public String getCosplayThemeCode()
	{
		return mCosplayThemeCode;
	}

	public void setCosplayThemeCode(String cosplayThemeCode)
	{
		this.mCosplayThemeCode = cosplayThemeCode;
	}

	/**
	 * Example: "/d/p_1_small.jpgx" is cut at its last underscore, giving "/d/p_1", which becomes
	 * "/d/p_1_round.jpgx".
	 */
	public static String getFaceParaRoundName(String _facesmalljpgx)
	{
		String path = splitString(_facesmalljpgx, "_");
		return path + "_round.jpgx";
	}

	/**
	 * Returns the prefix before the last occurrence of split. The second substring uses the same
	 * end index on a string of exactly that length, so it returns the same prefix. If split does
	 * not occur, lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
	 */
	private static String splitString(String _srcStr, String split)
	{
		String smallstr = _srcStr.substring(0, _srcStr.lastIndexOf(split));
		smallstr = smallstr.substring(0, _srcStr.lastIndexOf(split));
		return smallstr;
	}

	/**
	 * Overwrites the same setting/cosplayfaceparams.json that initCosplayFaceParams reads, so the
	 * in-memory list survives a restart.
	 */
	public void saveCosplayFaceParams()
	{
		String json = getGson().toJson(this.mCosplayFaceParams);

		FileUtils.saveFileByString2(AppConfig2.dataDir + "/setting", "cosplayfaceparams.json", json);
	}

	public void saveCosplayOneFaceParam(COSFaceParam cfp, String _path, String jsonname)
	{
		String json = getGson().toJson(cfp);
		FileUtils.saveFileByString2(_path, jsonname, json);
	}

	public void saveCreateLayerFaceParams(CosplayLayers cps, String _path, String jsonname)
	{
		String json = getGson().toJson(cps);
		FileUtils.saveFileByString2(_path, jsonname, json);
	}

	/**
	 * Walks the list backwards so that removing an entry does not shift the items still to be
	 * visited. Only FACE_NET entries are checked. If any one of their four files is missing, every
	 * related file is deleted, including the derived _round.jpgx and _face.png files, and the
	 * entry is dropped. The list is saved once at the end, and only if something was removed.
	 */
	public void removeInvalidFaceParams()
	{
		boolean isChanged = false;
		ModelCosplayFaceParams fps = this.mCosplayFaceParams;
		if (fps != null && fps.faces != null)
		{
			for (int i = fps.faces.size() - 1; i >= 0; i--)
			{
				ModelCosplayFaceParams.COSFaceParam fp = fps.faces.get(i);
				if (fp != null && fp.getFacetype() == ModelCosplayFaceParams.FACE_NET)
				{
					boolean hasjson = FileUtils.fileExists(fp.facejsonname);
					boolean hasmask = FileUtils.fileExists(fp.facemaskname);
					boolean hassmall = FileUtils.fileExists(fp.facesmallname);
					boolean hasface = FileUtils.fileExists(fp.facename);
					if (hasmask == false || hassmall == false || hasjson == false || hasface == false)
					{
						// 已失效 删除
						isChanged = true;
						FileUtils.deleteFile(fp.facejsonname);
						FileUtils.deleteFile(fp.facemaskname);
						FileUtils.deleteFile(fp.facesmallname);
						FileUtils.deleteFile(fp.facename);
						FileUtils.deleteFile(getFaceParaRoundName(fp.facesmallname));
						String path = splitString(fp.facename, "_");
						FileUtils.deleteFile(path + "_face.png");
						fps.faces.remove(fp);
					}
				}
			}
			if (isChanged)
			{
				saveCosplayFaceParams();
			}
		}
	}

	/**
	 * typeindex counts only the entries of the given type. Example: with types [0,1,0,1], type 1
	 * and typeindex 1 return the entry at list position 3. Returns null when there is no such
	 * entry or typeindex is negative.
	 */
	public COSFaceParam getFaceParamByType(int typeindex, int type)
	{
		if (typeindex < 0)
		{
			return null;
		}

		COSFaceParam ret = null;
		int curtype = -1;
		for (int i = 0; i < mCosplayFaceParams.getFaces().size(); i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.getFaces().get(i);
			if (cfp.getFacetype() != type)
				continue;
			else
				curtype++;

			if (curtype == typeindex)
			{
				ret = cfp;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns the index unchanged when it lies within 0..size-1 of the face list, and -1
	 * otherwise.
	 */
	public int getValidateFaceParam(int _index)
	{
		if (_index < 0 || _index > mCosplayFaceParams.getFaces().size() - 1)
		{
			return -1;
		}
		return _index;
	}

	/**
	 * Same counting as getFaceParamByType, but returns the list position. In the example there, it
	 * returns 3; it returns -1 when there is no match.
	 */
	public int getValidateFaceParamByType(int typeindex, int type)
	{
		if (typeindex < 0)
		{
			return -1;
		}

		int ret = -1;
		int curtype = -1;
		for (int i = 0; i < mCosplayFaceParams.getFaces().size(); i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.getFaces().get(i);
			if (cfp.getFacetype() != type)
				continue;
			else
				curtype++;

			if (curtype == typeindex)
			{
				ret = i;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns the first list position that is not in exceptIndexList, or -1 when every position is
	 * excluded or the list is empty. The Integer from the list is unboxed for the == check, so
	 * values are compared, not references.
	 */
	public int getValidateFaceParamByTypeExcept(ArrayList<Integer> exceptIndexList)
	{
		int newindex = -1;
		for (int i = 0; i < mCosplayFaceParams.getFaces().size(); i++)
		{
			newindex++;
			boolean find = false;
			for (int j = 0; j < exceptIndexList.size(); j++)
			{
				if (exceptIndexList.get(j) == i)
				{
					find = true;
					break;
				}
			}
			if (find == false)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * 根据照片名称获取有效的模特名
	 * 
	 * @param phtoname
	 * @return
	 */
	public String getFaceNameByPhotoName(String phtoname)
	{
		ModelCosplayFaceParams mCosplayFaceParams = this.mCosplayFaceParams;
		if (mCosplayFaceParams == null || mCosplayFaceParams.faces == null)
		{
			return "";
		}

		for (int i = 0, size = mCosplayFaceParams.faces.size(); i < size; i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.faces.get(i);
			if (cfp.phtoname.equals(phtoname))
			{
				return cfp.facename;
			}
		}
		return "";
	}

	/**
	 * 根据脸名称获取脸参数索引
	 * 
	 * @param facename
	 * @return
	 */
	public int getFaceParamIndexByFaceName(String facename)
	{
		ModelCosplayFaceParams mCosplayFaceParams = this.mCosplayFaceParams;
		if (mCosplayFaceParams == null || mCosplayFaceParams.faces == null)
		{
			return -1;
		}

		for (int i = 0, size = mCosplayFaceParams.faces.size(); i < size; i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.faces.get(i);
			if (cfp.facename.equals(facename))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * 根据照片名称和类型获取脸参数索引，并校验照片名称的MD5
	 */
	public int getFaceParamIndexByPhoto(String phtoname, int facetype)
	{
		ModelCosplayFaceParams mCosplayFaceParams = this.mCosplayFaceParams;
		if (mCosplayFaceParams == null || mCosplayFaceParams.faces == null)
		{
			return -1;
		}

		String md5code = HashUtils.md5(phtoname);
		for (int i = 0, size = mCosplayFaceParams.faces.size(); i < size; i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.faces.get(i);
			if (cfp.getFacetype() == facetype && cfp.phtoname.equals(phtoname) && md5code.equals(cfp.getFacenamemd5code()))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same lookup as getFaceParamIndexByPhoto but without the MD5 check, so an entry with a stale
	 * hash still matches here.
	 */
	public int getFaceParamIndexByPhotoName(String phtoname, int facetype)
	{
		ModelCosplayFaceParams mCosplayFaceParams = this.mCosplayFaceParams;
		if (mCosplayFaceParams == null || mCosplayFaceParams.faces == null)
		{
			return -1;
		}

		for (int i = 0, size = mCosplayFaceParams.faces.size(); i < size; i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.faces.get(i);
			if (facetype == cfp.getFacetype())
			{
				if (cfp.phtoname.equals(phtoname))
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 从指定下标开始查找照片名称对应的模特参数，删除该模特的文件、参数及主题模板参数，并保存变更
	 * 
	 * @param facetype
	 * @param phtoname
	 */
	public void deleteCosplayFaceParamsByPhto(int facetype, String phtoname)
	{
		boolean isChangeModuleFaceParams = false;
		boolean isChangeFaceParams = false;
		for (int i = facetype; i < mCosplayFaceParams.faces.size(); i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.faces.get(i);
			if (cfp.phtoname.equals(phtoname))
			{
				isChangeFaceParams = true;
				isChangeModuleFaceParams = deleteCosplayFaceParams(cfp.getFacename(), cfp.getFacetype());
				isChangeModuleFaceParams = deleteCosplayThemeFaceParams(cfp.getFacename());
				break;
			}
		}
		if (isChangeFaceParams)
		{
			saveCosplayFaceParams();
		}
		if (isChangeModuleFaceParams)
		{
			saveCosplayThemeFaceParams();
		}
	}

	/**
	 * Sibling file names come from the prefix before the last underscore. Example:
	 * "/d/p_1_big.png" gives "/d/p_1_face.png", "/d/p_1_small.jpg", "/d/p_1_mask.jpg",
	 * "/d/p_1_round.jpg" and "/d/p_1_json.json". For FACE_NET entries the four "x"-suffixed image
	 * names are added as well. Returns true only when a matching parameter entry was removed.
	 */
	public boolean deleteCosplayFaceParams(String _facepngname, int facetype)
	{
		boolean ret = false;
		String path = splitString(_facepngname, "_");
		String facepic = path + "_face.png";
		String _facesmalljpgx = path + "_small.jpg";
		String _facemaskjpgx = path + "_mask.jpg";
		String _facejsonjpgx = path + "_round.jpg";
		String _facejsonname = path + "_json.json";

		ArrayList<String> fnlist = new ArrayList<String>();
		fnlist.add(_facepngname);
		fnlist.add(_facesmalljpgx);
		fnlist.add(_facemaskjpgx);
		fnlist.add(_facejsonjpgx);
		fnlist.add(_facejsonname);
		fnlist.add(facepic);
		if (facetype == ModelCosplayFaceParams.FACE_NET)
		{
			fnlist.add(_facepngname + "x");
			fnlist.add(_facesmalljpgx + "x");
			fnlist.add(_facemaskjpgx + "x");
			fnlist.add(_facejsonjpgx + "x");
		}

		for (int i = 0; i < fnlist.size(); i++)
		{
			File f = new File(fnlist.get(i));
			if (f.exists())
			{
				f.delete();
			}
		}
		// For FACE_NET entries, the prefix before the last separator is the face's own folder.
		// That folder is deleted only when it is a directory and is already empty.
		if (facetype == ModelCosplayFaceParams.FACE_NET)
		{
			String facepath = splitString(_facepngname, AppConfig.separator);
			File file = new File(facepath);
			if (file.exists())
			{
				if (file.isDirectory() && file.list().length == 0)
				{
					file.delete();
				}
			}
		}

		// 删除参数集数据
		String _facenamex = _facepngname + "x";
		// Only the first entry whose name equals the given name, or the name plus "x", is removed.
		// Every face slot that still points at either name is reset, so it stops referring to the
		// removed face.
		ModelCosplayFaceParams mCosplayFaceParams = getCosplayFaceParams();
		for (int i = 0; i < mCosplayFaceParams.getFaces().size(); i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.getFaces().get(i);
			if (cfp.getFacename().equals(_facepngname) || cfp.getFacename().equals(_facenamex))
			{
				mCosplayFaceParams.faces.remove(i);
				ret = true;

				ArrayList<ModelCosplay.FaceData> list = getFaceDataList();
				for (int j = 0; j < list.size(); j++)
				{
					ModelCosplay.FaceData facedata = list.get(j);
					if (facedata.facename != null && (facedata.facename.equals(_facepngname) || facedata.facename.equals(_facenamex)))
					{
						facedata.facename = "";
						facedata.faceLayer = null;
						facedata.faceOrgRect = null;
					}
				}
				break;
			}
		}
		return ret;
	}

	/**
	 * Removes every theme face entry with this name and reports whether any were removed. The
	 * caller is the one that saves the file.
	 */
	public boolean deleteCosplayThemeFaceParams(String faceName)
	{
		boolean ret = false;

		if (mCosplayThemeFaceParams != null && mCosplayThemeFaceParams.faces != null)
		{
			boolean removed = false;
			for (int i = 0; i < mCosplayThemeFaceParams.faces.size(); i++)
			{
				if (mCosplayThemeFaceParams.faces.get(i).facename.equals(faceName))
				{
					mCosplayThemeFaceParams.faces.remove(i);
					// 删除后下标回退，避免跳过相邻的同名项
					i--;
					removed = true;
				}
			}

			if (removed)
			{
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Returns 0 for an index outside the kind list.
	 */
	public long getKindIdByIndex(int index)
	{
		if (index > -1 && mModelKindList.size() > index)
			return mModelKindList.get(index).getID();
		else
			return 0;
	}

	/**
	 * A null argument leaves the current kinds in place. Otherwise the list contents are replaced.
	 */
	public void setModelKindList(ArrayList<Model_Kind> kindList)
	{
		if (kindList != null)
		{
			mModelKindList.clear();
			mModelKindList.addAll(kindList);
		}
	}

	/**
	 * Writes only when both codes are non-empty, so an incomplete selection never overwrites the
	 * stored one. commit writes synchronously. The keys match the ones setCurThemeItem reads back.
	 */
	public void saveCurThemeItem(Context context)
	{
		if (this.mCurItemCode.isEmpty() == false && this.mCurThemeCode.isEmpty() == false)
		{
			SharedPreferences sp = context.getSharedPreferences("COSPLAY_ITEM_TAG", Context.MODE_PRIVATE);
			SharedPreferences.Editor speditor = sp.edit();
			speditor.putString("COSPLAY_ITEM_TAG_AREA", this.mCurItemCode);
			speditor.putString("COSPLAY_ITEM_TAG_THEME", this.mCurThemeCode);
			speditor.commit();
		}
	}

	/**
	 * Called from the constructor. Each code falls back to an empty string when nothing has been
	 * saved yet.
	 */
	private void setCurThemeItem(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("COSPLAY_ITEM_TAG", Context.MODE_PRIVATE);
		this.mCurItemCode = (sp.getString("COSPLAY_ITEM_TAG_AREA", ""));
		this.mCurThemeCode = (sp.getString("COSPLAY_ITEM_TAG_THEME", ""));
	}

	public int getCurModuleIndex()
	{
		return this.mCurModuleIndex;
	}

	public void setCurModuleIndex(int index)
	{
		this.mCurModuleIndex = index;
	}

	public String getCurItemCode()
	{
		return this.mCurItemCode;
	}

	public void setCurItemCode(String code)
	{
		this.mCurItemCode = code;
	}

	public String getCurThemeCode()
	{
		return this.mCurThemeCode;
	}

	public void setCurThemeCode(String code)
	{
		this.mCurThemeCode = code;
	}

	public ModelBeautyBGHistory getModelBeautyBGHistory()
	{
		return mModelBeautyBGHistory;
	}
	public ModelCosplayHistory getModelCosplayHistory()
	{
		return mModelCosplayHistory;
	}

	public void setModelCosplayHistory(ModelCosplayHistory history)
	{
		this.mModelCosplayHistory = history;
	}

	public void setModelBeautyBGHistory(ModelBeautyBGHistory history)
	{
		this.mModelBeautyBGHistory = history;
	}
	
	/**
	 * Counts entries of the given type by scanning the whole face list.
	 */
	public int getFaceParamCountByType(int type)
	{
		int count = 0;
		for (int i = 0; i < mCosplayFaceParams.getFaces().size(); i++)
		{
			COSFaceParam cfp = mCosplayFaceParams.getFaces().get(i);
			if (cfp.getFacetype() == type)
				count++;
		}
		return count;
	}

	/**
	 * Adds to the existing array values rather than assigning them, so the caller must zero them
	 * first. Slot 0 gets FACE_LOCAL entries and slot 1 gets every other type. Arrays shorter than
	 * 2 are left untouched.
	 */
	public void getCountByFaceType(int[] a_count)
	{
		int net_count = 0;
		int local_count = 0;
		if (a_count.length >= 2)
		{
			for (int i = 0; i < mCosplayFaceParams.faces.size(); i++)
			{
				COSFaceParam cosFaceParam = mCosplayFaceParams.faces.get(i);
				if (cosFaceParam.getFacetype() == ModelCosplayFaceParams.FACE_LOCAL)
					local_count++;
				else
					net_count++;
			}

			a_count[0] += local_count;
			a_count[1] += net_count;
		}
	}

	/**
	 * 依据当前属性中的模块、分类、主题编号，返回对应的下标
	 * 
	 * @param a_index
	 */
	public boolean getCosplayHistoryIndex(int[] a_index)
	{
		boolean ret = false;
		if (a_index.length < 3)
		{
			return ret;
		}

		int curcodeStr2ModuleIndex = -1;
		ModelCosplayProperties cps = mCosplayProperties;
		String modulecode = cps.modulecode;
		ModelCosplaySetting setting = mCosplaySetting;
		int curcodeStr2itemIndex = -1;
		int curcodeStr2themeIndex = -1;

		for (int i = 0; i < setting.modules.size(); i++)
		{
			ModelCosplaySetting.COSModule cm = setting.modules.get(i);
			if (cm.code.equals(modulecode))
			{
				curcodeStr2ModuleIndex = i;
				String itemcode = mCosplayProperties.itemcode;
				int itemcount = cm.getItems().size();
				for (int index2 = 0; index2 < itemcount; index2++)
				{
					ModelCosplaySetting.COSTheme cost = cm.getItems().get(index2);
					if (cost.code.equals(itemcode))
					{
						curcodeStr2itemIndex = index2;
						String themecode = getCosplayProperties().themecode;
						int themecount = cost.getThemes().size();
						for (int index3 = 0; index3 < themecount; index3++)
						{
							ModelCosplaySetting.COSThemeItem costi = cost.getThemes().get(index3);
							if (costi.code.equals(themecode))
							{
								curcodeStr2themeIndex = index3;
								break;
							}
						}
					}
				}
			}
		}
		a_index[0] = curcodeStr2ModuleIndex;
		a_index[1] = curcodeStr2itemIndex;
		a_index[2] = curcodeStr2themeIndex;
		ret = true;
		return ret;
	}

	public void setCosplayAutoFaceParams(CosplayAutoFaceParams mCosplayAutoFaceParams)
	{
		this.mCosplayAutoFaceParams = mCosplayAutoFaceParams;
	}

	public CosplayAutoFaceParams getCosplayAutoFaceParams()
	{
		return mCosplayAutoFaceParams;
	}

	/**
	 * Alias of getCosplayThemeFaceParams.
	 */
	public ModelThemeFaceParams getmCosplayThemeFaceParams()
	{
		return getCosplayThemeFaceParams();
	}

	public ModelThemeFaceParams getCosplayThemeFaceParams()
	{
		return mCosplayThemeFaceParams;
	}

	public void setCosplayThemeFaceParams(ModelThemeFaceParams mCosplayThemeFaceParams)
	{
		this.mCosplayThemeFaceParams = mCosplayThemeFaceParams;
	}

	/**
	 * Overwrites the file that initCosplayThemeFaceParams reads.
	 */
	public void saveCosplayThemeFaceParams()
	{
		String json = getGson().toJson(this.mCosplayThemeFaceParams);

		FileUtils.saveFileByString2(AppConfig2.dataDir + "/setting", "cosplaythemefaceparams.json", json);
	}

	/**
	 * 获取正常类型的人脸数目
	 */
	public int getNormalFaceNum()
	{
		int count = 0;
		if (getCosplayFaceParams() != null && getCosplayFaceParams().faces != null)
		{
			count = getFaceParamCountByType(0);
		}
		return count;
	}

	public void setFaceNum(int a_facenum)
	{
		mFaceNum = a_facenum;
	}

	public int getFaceNum()
	{
		return mFaceNum;
	}

	/**
	 * Appends a new empty slot to mFaceDataList and returns it. newFaceDataItem creates a slot
	 * without adding it.
	 */
	public FaceData addFaceData()
	{
		FaceData faceData = new FaceData(this);
		mFaceDataList.add(faceData);
		return faceData;
	}

	public FaceData newFaceDataItem()
	{
		return new FaceData(this);
	}

	/**
	 * Returns null for an out-of-range index instead of throwing.
	 */
	public String getFaceParam_FaceName(int index)
	{
		if (index < 0 || index > mCosplayFaceParams.faces.size() - 1)
		{
			return null;
		}
		return mCosplayFaceParams.faces.get(index).facename;
	}

	/**
	 * Returns the first entry with this face name, or null when none matches.
	 */
	public COSFaceParam getFaceParamByFaceName(String faceName)
	{
		for (int i = 0; i < mCosplayFaceParams.faces.size(); i++)
		{
			COSFaceParam cofaceparams = mCosplayFaceParams.faces.get(i);
			if (cofaceparams.facename.equals(faceName))
			{
				return cofaceparams;
			}
		}
		return null;
	}

	/**
	 * 获取参数集中第index个人脸参数
	 * 
	 * @param index
	 * @return
	 */
	public COSFaceParam getFaceParamByIndex(int index)
	{
		if (index < 0 || index > mCosplayFaceParams.getFaces().size() - 1)
		{
			return null;
		}
		else
		{
			return mCosplayFaceParams.getFaces().get(index);
		}
	}

	/**
	 * A Handler built without a Looper is bound to the thread that initializes this class.
	 * saveTopicFileThread posts message 1125 here from its background thread, with the theme
	 * stored under "curTheme", and the theme switch on the fragment then runs on the handler's
	 * thread.
	 */
	static Handler themeInfoHandler = new Handler()
	{
		@Override
		public void handleMessage(Message message)
		{
			if (message.what == 1125 && message.getData() != null)
			{
				Model_BGTheme curTheme = (Model_BGTheme) message.getData().getSerializable("curTheme");
				if (curTheme != null)
				{

					FragementCosplay.getInstance().changeTheme(curTheme, true);
				}
			}
		}
	};

	/**
	 * Resolves the theme from the item and theme codes and stores a_sizeType on it through
	 * setIndex. The success listener later reads that value back through getIndex.
	 */
	public boolean checkCanCosplay(final Context context, final String emptyThemeCode, final String curThemeCode ,final int a_sizeType)
	{
		Model_BGTheme curTheme = getCosplayThemeProvider().getThemeItem(emptyThemeCode, curThemeCode);
		if(curTheme!=null)
		{
			curTheme.setIndex(a_sizeType);
		}
		
		return checkCanCosplay(context, curTheme);
	}

	/**
	 * With a network, a theme that still needs files starts a download and returns false;
	 * downloadListener continues the cosplay once every file has arrived. Without a network, the
	 * result depends only on whether the local resources are complete, and a toast is shown when
	 * they are not.
	 */
	public boolean checkCanCosplay(Context context, Model_BGTheme curTheme)
	{
		boolean ret = false;
		if (curTheme == null)
		{
			return ret;
		}

		if (SystemStateUtils.isNetworkAvailable(context))
		{
			if (curTheme.checkNeedDownload())
			{
				// 需下载，显示Loading
				downloadRes(context, curTheme, curTheme, downloadListener);
				ret = false;
			}
			else
			{
				ret = true;
			}
		}
		else
		{
			ret = curTheme.checkLocalResComplete();
			if (ret == false)
			{
				ToastUtils.show(context, context.getString(R.string.no_complete_resource_hint));
			}
		}

		return ret;
	}

	/**
	 * Online, a topic with no download info or no files counts as ready. Otherwise it posts
	 * progress 1 for the theme, records the theme code so the listeners can match it, copies the
	 * size type onto the topic and downloads with isCallCosplay set, then returns false. Offline,
	 * it behaves like checkCanCosplay.
	 */
	public boolean checkThemeCanCosplay(Context context, Model_BGTheme curTheme, Request.Priority priority)
	{
		boolean ret = false;
		if (curTheme == null)
		{
			return ret;
		}

		if (SystemStateUtils.isNetworkAvailable(context))
		{
			TopicInfo topicInfo = TopicDao.getTopicInfoByID_Download(curTheme.getID());
			if (topicInfo == null || topicInfo.getTopicFiles() == null || topicInfo.getTopicFiles().size() == 0)
			{
				ret = true;
			}

			if (ret == false)
			{
				// 需下载，显示Loading
				FragementCosplay.getInstance().getListHelper().themePanel.postDownloadProgress(curTheme.getCode(), 1);
				getInstance().setCosplayThemeCode(curTheme.getCode());
				boolean isCallCosplay = true;
				topicInfo.setSizeType(curTheme.getSizeType());
				downloadTopicInfo(context, topicInfo, priority, isCallCosplay);
			}
		}
		else
		{
			ret = curTheme.checkLocalResComplete();
			if (ret == false)
			{
				ToastUtils.show(context, context.getString(R.string.no_complete_resource_hint));
			}
		}

		return ret;
	}

	/**
	 * 下载素材
	 * 
	 * @param theme
	 * @param tag
	 */
	public void downloadRes(Context context, Model_BGTheme theme, Object tag, FileDownloader.DownloadListener listener)
	{
		// Same as the five-argument form, at NORMAL priority.
		downloadRes(context, theme, Request.Priority.NORMAL, tag, listener);
	}

	/**
	 * Shows progress on the theme panel and, when the fragment is attached to an activity, a
	 * loading dialog. Only files whose flag is 0 are requested, since the success listeners set
	 * the flag to 1. Each target path is resourceDir plus the file's relative path, and every
	 * request shares the same tag and listener.
	 */
	public void downloadRes(Context context, Model_BGTheme theme, Request.Priority priority, Object tag, FileDownloader.DownloadListener listener)
	{
		final Context mContext = context;
		// 下载内容素材
		if (theme != null)
		{
			FragementCosplay.getInstance().getListHelper().themePanel.postDownloadProgress(theme.getCode(), 1);
			if (FragementCosplay.getInstance().getActivity() != null)
			{
				String text = context.getString(R.string.download_theme);
				FragementCosplay.getInstance().showLoadingDialog(text, false, true);
			}

			if (theme.getImageFile() != null && theme.getImageFile().getFlag() == 0)
			{
				String filePath = theme.getImageFile().getFilePath();
				String pngpath = AppConfig2.resourceDir + filePath;
				new FileDownloader(mContext, theme.getImageFile().getFileUrl(), pngpath, tag, theme.getImageFile().getFileID(), priority, listener);

			}
			if (theme.getJsonFile() != null && theme.getJsonFile().getFlag() == 0)
			{
				String filePath = theme.getJsonFile().getFilePath();
				String jsonpath = AppConfig2.resourceDir + filePath;
				new FileDownloader(mContext, theme.getJsonFile().getFileUrl(), jsonpath, tag, theme.getJsonFile().getFileID(), priority, listener);
			}
			if (theme.getOriginalFile() != null && theme.getOriginalFile().getFlag() == 0)
			{
				String filePath = theme.getOriginalFile().getFilePath();
				String originpath = AppConfig2.resourceDir + filePath;
				new FileDownloader(mContext, theme.getOriginalFile().getFileUrl(), originpath, tag, theme.getOriginalFile().getFileID(), priority, listener);
			}
			if (theme.getThumbFile() != null && theme.getThumbFile().getFlag() == 0)
			{
				String filePath = theme.getThumbFile().getFilePath();
				String thumbpath = AppConfig2.resourceDir + filePath;
				new FileDownloader(mContext, theme.getThumbFile().getFileUrl(), thumbpath, tag, theme.getThumbFile().getFileID(), priority, listener);
			}

			for (FileBaseBean fb : theme.getOtherFileList())
			{
				if (fb == null || fb.getFlag() != 0)
					continue;

				String otherpath = AppConfig2.resourceDir + fb.getFilePath();
				new FileDownloader(mContext, fb.getFileUrl(), otherpath, tag, fb.getFileID(), priority, listener);
			}
		}
	}
	/**
	 * Returns without showing anything when the topic has no files. isCallCosplay is stored on the
	 * topic so that saveTopicFileThread knows whether to switch themes after the last file. For a
	 * foreground call, the dialog's cancel message (what 1121, carrying the topic) goes to the
	 * fragment's main handler. One downloader is created for every file in the list.
	 */
	private void downloadTopicRes(Context context, TopicInfo topicInfo, Request.Priority priority, boolean isCallCosplay, TopicFileDownloader.TopicFileDownloadListener topicFileDownloadListener)
	{
		if (topicInfo == null || topicInfo.getTopicFiles() == null || topicInfo.getTopicFiles().size() == 0)
		{
			return;
		}

		topicInfo.setIsCallCosplay(isCallCosplay);
		if (isCallCosplay && FragementCosplay.getInstanceOrNull() != null && FragementCosplay.getInstanceOrNull().getActivity() != null)
		{
			String textHint = context.getString(R.string.download_theme);
			FragementCosplay.getInstanceOrNull().showLoadingDialog(textHint, true, true);

			WaitDialog dialog = FragementCosplay.getInstanceOrNull().getProgressDialog();
			if (dialog != null)
			{
				Message message = new Message();
				message.what = 1121;
				message.obj = topicInfo;
				message.setTarget(FragementCosplay.getInstanceOrNull().getMainHandler());
				dialog.setCancelMessage(message);
			}
		}

		for (TopicFile topicFile : topicInfo.getTopicFiles())
		{
			TopicFileDownloader topicFileDownloader = new TopicFileDownloader(context, topicInfo, topicFile, priority, topicFileDownloadListener);
		}
	}

	/**
	 * Used by checkCanCosplay, which passes the theme as the tag. Each success marks that file's
	 * flag in the database and then re-checks the whole theme, returning early until every file is
	 * present.
	 */
	private FileDownloader.DownloadListener downloadListener = new FileDownloader.DownloadListener()
	{

		@Override
		public void success(Object obj, long id)
		{
			Log.d("DownloadListener", "downloadListener-下载完成");
			if (obj instanceof Model_BGTheme)
			{
				final Model_BGTheme curTheme = (Model_BGTheme) obj;

				if (curTheme == null)
				{
					return;
				}

				TopicFileDao.updateFlag(id, 1);
				boolean hasDownloadFul = checkHasDownloadFul(curTheme);

				if (hasDownloadFul == false)
					return;

				// Once the theme is complete, its history entry is removed. If it is still the
				// pending theme, cosplay starts. When a size index was stored, the panel item is
				// redrawn using that index.
				ModelCosplayHistory modelCosplayHistoryNew = getModelCosplayHistory();
				if (modelCosplayHistoryNew != null)
				{
					modelCosplayHistoryNew.removeHistory(curTheme.getCode());
				}

				String themeItem = "";
				String themeTactics = "";
				themeItem = getCosplayItemCode();
				themeTactics = getCosplayThemeCode();

				Model_BGTheme bgTheme = getCosplayThemeProvider().getThemeItem(themeItem, themeTactics);
				if (null != bgTheme)
				{
					if (bgTheme.getID() == curTheme.getID())
					{
						FragementCosplay.getInstance().startThemeCosplay(false);
					}

					if (curTheme.getIndex() > -1 && FragementCosplay.getInstance().getListHelper() != null && FragementCosplay.getInstance().getListHelper().themePanel != null)
					{
						
						bgTheme.setIndex(curTheme.getIndex());
						FragementCosplay.getInstance().getListHelper().themePanel.displayThemeItem(bgTheme, true);
					}
				}
			}
		}

		// Shows the error and hides progress only while the fragment still has a view.
		@Override
		public void failure(final String errorMsg)
		{
			if (FragementCosplay.getInstance().getView() != null)
			{
				ToastUtils.show(mAppContext, errorMsg);
				FragementCosplay.getInstance().setProgressVisible(false);
			}

		}

	};

	public void downloadTopicInfo(Context context, TopicInfo topicInfo, Request.Priority priority, boolean isCallCosplay)
	{
		downloadTopicRes(context, topicInfo, priority, isCallCosplay, tfDownloadListener);
	}

	/**
	 * Prefetches each topic at LOW priority with isCallCosplay false, so finished downloads
	 * refresh the panel but never switch the theme.
	 */
	public void downloadTopicInfoList(Context context, List<TopicInfo> topicInfoList)
	{
		if (topicInfoList != null)
		{
			boolean isCallCosplay = false;
			for (TopicInfo topicInfo : topicInfoList)
			{
				downloadTopicRes(context, topicInfo, Request.Priority.LOW, isCallCosplay, tfDownloadListener);
			}
		}
	}

	/**
	 * Rereads the theme from the database so that flags just written by updateFlag are taken into
	 * account.
	 */
	final boolean checkHasDownloadFul(Model_BGTheme curTheme)
	{
		Model_BGTheme model_BGTheme = TopicDao.getModelThemeByID(curTheme.getKindId(), curTheme.getID());
		if (model_BGTheme == null)
			return false;

		if (model_BGTheme.checkNeedDownload())
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Success hands off to a background thread. Progress is dispatched as event 9 with the topic.
	 * Cancel does nothing.
	 */
	private TopicFileDownloader.TopicFileDownloadListener tfDownloadListener = new TopicFileDownloader.TopicFileDownloadListener()
	{

		@Override
		public void success(TopicFile topicFile, TopicInfo topicInfo)
		{
			saveTopicFileThread(topicFile, topicInfo);
		}

		@Override
		public void failure(final String errorMsg)
		{
			if (FragementCosplay.getInstanceOrNull() != null&&FragementCosplay.getInstanceOrNull().getView() != null)
			{
				ToastUtils.show(mAppContext, errorMsg);
				FragementCosplay.getInstanceOrNull().setProgressVisible(false);
			}
		}

		@Override
		public void cancel(TopicFile topicFile, TopicInfo topicInfo)
		{

		}

		@Override
		public void onProgress(TopicInfo topicInfo)
		{
			EventCenter.dispatchEvent(9, topicInfo);
		}
	};

	/**
	 * The flag is set both in the database and on the in-memory TopicFile, because
	 * downloadIsComplete checks the topicInfo object. The thread stops early until every file of
	 * the topic is done or when the topic is missing from the database.
	 */
	final void saveTopicFileThread(final TopicFile topicFile, final TopicInfo topicInfo)
	{
		Thread tr = new Thread()
		{
			@Override
			public void run()
			{
				if (topicFile != null && topicInfo != null)
				{
					TopicFileDao.updateFlag(topicFile.getID(), 1);
					topicFile.setFlag(1);

					boolean hasDownloadFul = TopicInfo.downloadIsComplete(topicInfo);
					if (hasDownloadFul == false)
						return;

					Topic topic = TopicDao.getTopicByID(topicFile.getTopicId());
					if (topic == null)
						return;

					ModelCosplayHistory modelCosplayHistoryNew = ModelCosplay.getInstance().getModelCosplayHistory();
					if (modelCosplayHistoryNew != null)
					{
						modelCosplayHistoryNew.removeHistory(topic.getCode());
					}

					// Looks up the pending theme at the topic's size type. If it is missing or not
					// on disk, and that size type is not 1, it falls back to size type 1.
					String themeItem = ModelCosplay.getInstance().getCosplayItemCode();
					String themeTactics = ModelCosplay.getInstance().getCosplayThemeCode();
					long sizeType = topicInfo.getSizeType();
					Model_BGTheme bgTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(themeItem, themeTactics, sizeType);
					if ((bgTheme == null || !bgTheme.checkisExist()) && sizeType != 1L)
						bgTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(themeItem, themeTactics, 1L);
					
					if (null != bgTheme)
					{
						if (FragementCosplay.getInstanceOrNull() != null && FragementCosplay.getInstanceOrNull().getListHelper() != null && FragementCosplay.getInstanceOrNull().getListHelper().themePanel != null)
						{
							FragementCosplay.getInstanceOrNull().getListHelper().themePanel.displayThemeItem(bgTheme, true);
						}

						// Only when the finished topic is the pending theme is the dialog's cancel
						// message cleared, so closing the dialog no longer sends 1121. The switch
						// is then posted to the handler only if the download was started with
						// isCallCosplay.
						if (bgTheme.getID() == topicFile.getTopicId())
						{
							if (FragementCosplay.getInstanceOrNull() != null)
							{
								WaitDialog dialog = FragementCosplay.getInstanceOrNull().getProgressDialog();
								if (dialog != null)
								{
									dialog.setCancelMessage(null);
								}
							}

							EventCenter.dispatchEvent(9, topicInfo);
							if (topicInfo.getIsCallCosplay() && themeInfoHandler != null)
							{
								final Message message = new Message();
								message.what = 1125;
								Bundle bundle = new Bundle();
								bundle.putSerializable("curTheme", bgTheme);
								message.setData(bundle);
								themeInfoHandler.sendMessage(message);
							}
						}
					}
				}
			}
		};
		tr.setPriority(Thread.MAX_PRIORITY);
		tr.start();
	}

	public String getCurrCosplayResRootPath()
	{
		return mCurrCosplayResRootPath;
	}

	public void setCurrCosplayResRootPath(String CurrCosplayResRootPath)
	{
		this.mCurrCosplayResRootPath = CurrCosplayResRootPath;
	}

	/**
	 * 设置人脸数据列表
	 * 
	 * @param faceDataList
	 */
	public void setFaceDataList(ArrayList<FaceData> faceDataList)
	{
		mFaceDataList = faceDataList;
	}

	public ArrayList<FaceData> getFaceDataList()
	{
		return mFaceDataList;
	}

	/**
	 * 人脸数据列表中是否存在已设置模特名的项
	 */
	public boolean getFaceListIsNotAllNull()
	{
		if (mFaceDataList == null)
		{
			return false;
		}

		for (FaceData facedata : mFaceDataList)
		{
			if (facedata != null && facedata.facename != null && !facedata.facename.trim().isEmpty())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts named slots among the first min(faceNum, list size) entries. Example: faceNum 3 and
	 * names ["a","","b","c"] give 2. A name made only of spaces counts as used here.
	 */
	public int getCurUseFaceNum()
	{
		int count = 0;
		if (this.getFaceDataList() != null)
			count = this.getFaceDataList().size();

		int curUsePhotoNum = 0;

		for (int i = 0; i < this.getFaceNum() && i < count; i++)
		{
			FaceData facedata = this.getFaceDataList().get(i);
			if (facedata.facename != null && facedata.facename.equals("") == false)
			{
				curUsePhotoNum++;
			}
		}
		return curUsePhotoNum;
	}

	/**
	 * An index above the last slot is clamped to faceNum-1. Example: faceNum 2 and _index 5 use
	 * slot 1. A negative index, or faceNum 0, returns null. The slot's face name then selects the
	 * parameter entry, and null is returned when no entry has that name.
	 */
	public COSFaceParam getUseFaceParamByFaceIndex(int _index)
	{
		COSFaceParam faceparam = null;

		int index = _index;
		if (index > getFaceNum() - 1)
		{
			index = getFaceNum() - 1;
		}
		if (index < 0 || index > getFaceNum() - 1)
		{
			return faceparam;
		}
		else
		{
			FaceData dt = getFaceDataList().get(index);
			faceparam = getFaceParamByFaceName(dt.facename);
		}
		return faceparam;
	}
}
