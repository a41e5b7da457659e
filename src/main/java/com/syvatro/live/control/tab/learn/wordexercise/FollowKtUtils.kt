/*
 * Helpers for English speaking exercises. They build `TAIOralController` instances for free
 * speaking or follow-read scoring, round the returned scores, and turn the engine's JSON matching
 * results (a list of `MatchingTextBean`) into colored `SpannableString`s or reference-phonetic
 * text. They also prepare upload pieces: audio file metadata, a random object name, an OSS
 * `PutObjectRequest`, and STS credentials read from a decrypted JSON payload. Every JSON helper
 * builds a new `Gson` per call, and only the first list element's `phoneInfos` feed the phonetic
 * output. The object holds no mutable state, so members can be called in any order.
 */
package com.syvatro.live.control.tab.learn.wordexercise

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.data.TAIDataSource
import com.tencent.cloud.soe.entity.TAIConfig
import com.synolor.common.network.bean.gf.AudioDtoInfo
import com.synolor.common.network.bean.gf.MatchingTextBean
import com.synolor.common.network.bean.gf.OosStsInfo
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.CommonUtils
import com.synolor.framework.BaseApplication
import java.io.File
import java.util.TreeMap
import java.util.UUID
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject

object FollowKtUtils {
    /**  加权测评分数结果 */
    val SCORE_COEFF = 1.0

    /**
     * The `EVAL_MODE_*` values are written into the `eval_mode` engine parameter by the two
     * controller builders below; only `PARAGRAPH`, `LIBERTY` and `ERROR_CORRECTION` are used in
     * this object.
     */
    val EVAL_MODE_WORD: Int = 0

    val EVAL_MODE_SENTENCE: Int = 1

    val EVAL_MODE_PARAGRAPH: Int = 2

    val EVAL_MODE_LIBERTY: Int = 3

    val EVAL_MODE_ERROR_CORRECTION = 4

    /**
     * Reads the stored domain through `LoginPreferences`, using the application context, so it
     * works without an Activity.
     */
    @JvmStatic
    fun getDomain(): String {
        return LoginPreferences.getGfDomain(BaseApplication.getContext())
    }

    /**
     * Fills an upload descriptor from the local file. The stored name is the OSS object name,
     * while `original` keeps the on-disk file name.
     */
    @JvmStatic
    fun getAudioDtoInfo(objectName: String, file: File): AudioDtoInfo {
        val audioDtoInfo = AudioDtoInfo()
        audioDtoInfo.channel = "0"
        audioDtoInfo.type = "40"
        audioDtoInfo.fileName = objectName
        audioDtoInfo.original = file.name
        // `File.length()` returns 0 when the file does not exist, so a missing recording yields
        // `fileSize` 0 rather than an exception.
        audioDtoInfo.fileSize = file.length()
        audioDtoInfo.control = "1"
        return audioDtoInfo
    }


    /**
     * Builds a controller for unscripted speech. The mode is `EVAL_MODE_LIBERTY` (3), and no
     * reference sentence is given. `appId.toInt()` throws `NumberFormatException` if the id is not
     * numeric.
     */
    @JvmStatic
    fun  getAiReadTAIOralController(
        appId: String,
        tmpSecretId: String,
        tmpSecretKey: String,
        token: String,
    ):TAIOralController{
        // A `TreeMap` keeps the parameter keys in sorted order when they are handed to
        // `apiParams`.
        val params: MutableMap<String, Any> = TreeMap()
        params["server_engine_type"] = "16k_en"               // 引擎类型
        params["eval_mode"] = EVAL_MODE_LIBERTY       // 评测模式，0：词，1：句子，2：段落
        params["text_mode"] = 0                              // 文本格式，0：普通文本，1：ssml
        params["score_coeff"] = SCORE_COEFF                      // 加权测评分数结果
        params["sentence_info_enabled"] = 1                  // 返回sentenceInfo
        // Here `ref_text` carries only the inline command and no reference words.
        params["ref_text"] = "{::cmd{F_PUNC=true}}"
        // With VAD on, a 3000 ms interval and `stopOnVadDetected`, recording ends by itself after
        // trailing silence instead of needing an explicit stop.
        val config = TAIConfig.Builder()
            .appID(appId.toInt())
            .secretID(tmpSecretId)
            .secretKey(tmpSecretKey)
            .token(token)
            .apiParams(params)  // 设置特定引擎参数
            .enableVAD(true)                          // 是否开启尾点检测
            .vadInterval(3000L)                       // 检测时长
            .vadDBThreshold(0)                        // 静音检测TVAD阈值
            .stopOnVadDetected(true)
            .dataSource(TAIDataSource(true))
            .build()
        return TAIOralController(config)

    }

    /**
     * Builds a controller that scores the user's reading of `content`. Word practice uses the
     * error-correction mode, and anything else is scored as a paragraph. Credential parsing and
     * VAD behave as in `getAiReadTAIOralController`.
     */
    @JvmStatic
    fun getFollowReadTAIOralController(
        isWordFollowRead:Boolean,
        content: String,
        appId: String,
        tmpSecretId: String,
        tmpSecretKey: String,
        token: String,
    ):TAIOralController{
        val params: MutableMap<String, Any> = TreeMap()
        params["server_engine_type"] = "16k_en"               // 引擎类型
        if (isWordFollowRead){
            params["eval_mode"] = EVAL_MODE_ERROR_CORRECTION       // 评测模式，0：词，1：句子，2：段落 4：发音纠错的独立模式评测
        }else{
            params["eval_mode"] = EVAL_MODE_PARAGRAPH       // 评测模式，0：词，1：句子，2：段落
        }

        params["text_mode"] = 0                              // 文本格式，0：普通文本，1：ssml
        params["score_coeff"] = SCORE_COEFF                      // 加权测评分数结果
        params["sentence_info_enabled"] = 1                  // 返回sentenceInfo
        // For word practice, spaces are removed before the IPA command is prefixed, e.g. "ice
        // cream" becomes `{::cmd{F_IPA=true}}icecream`; paragraph mode sends `content` unchanged.
        if (isWordFollowRead){
            var contentStr = content
            if (contentStr.contains(" ")){
                contentStr = contentStr.split(" ").joinToString("")
            }
            params["ref_text"] = "{::cmd{F_IPA=true}}$contentStr"
        }else{
            params["ref_text"] = content
        }

        // Same VAD settings as the free-speaking controller, but audio comes from
        // `DemoAudioRecordDataSource` instead of `TAIDataSource`.
        val config = TAIConfig.Builder()
            .appID(appId.toInt())
            .secretID(tmpSecretId)
            .secretKey(tmpSecretKey)
            .token(token)
            .apiParams(params)  // 设置特定引擎参数
            .enableVAD(true)                          // 是否开启尾点检测
            .vadInterval(3000L)                       // 检测时长
            .vadDBThreshold(0)                        // 静音检测TVAD阈值
            .stopOnVadDetected(true)
            .dataSource(DemoAudioRecordDataSource(true))
            .build()
        return TAIOralController(config)

    }

    /**
     * A random UUID string, so each recording gets a distinct object name.
     */
    @JvmStatic
    fun getAudioFileName():String{
        return UUID.randomUUID().toString()
    }

    /**
     * Converts a score to an int. When `isChange` is true the input is treated as a fraction, e.g.
     * 0.876 becomes 88. Otherwise it is rounded directly, e.g. 87.5 becomes 88. `roundToInt`
     * throws on NaN.
     */
    @JvmStatic
    fun formatScore(suggestedScore:Double,isChange:Boolean):Int{
        return if(isChange){
            (suggestedScore*100).roundToInt()
        }else{
          suggestedScore.roundToInt()
        }
    }

    /**
     * 构造上传请求
     */
    @JvmStatic
    fun getOosPutRequest(
        bucketName: String?,
        objectName: String?,
        uploadFilePath: String?
    ): PutObjectRequest? {
        // The object is uploaded with a public-read ACL and the Standard storage class set as
        // request headers. The progress callback is attached but does nothing with the sizes it
        // receives.
        val put = PutObjectRequest(bucketName, objectName, uploadFilePath)
        val metadata = ObjectMetadata()
        //设置权限
        metadata.setHeader("x-oss-object-acl", "public-read")
        //指定存储类型
        metadata.setHeader("x-oss-storage-class", "Standard")
        put.metadata = metadata
        put.setProgressCallback { request, currentSize, totalSize ->
        }
        return put
    }

    /**
     * 颜色字符串转颜色格式
     */
    @JvmStatic
    fun getGreenColor():Int{
       // The green, red, black and gray colors are parsed on every call. Green and red mark
       // correct and incorrect parts in the spannable builders below.
       return  Color.parseColor("#13CE71")
    }
    @JvmStatic
    fun getRedColor():Int{
       return  Color.parseColor("#F04C36")
    }
    @JvmStatic
    fun getBlackColor():Int{
       return  Color.parseColor("#000000")
    }
    @JvmStatic
    fun getGrayColor():Int{
       return  Color.parseColor("#232533")
    }
    /**
     * A six-digit color string is parsed as fully opaque, so this returns the same int as
     * `getGrayColor`.
     */
    @JvmStatic
    fun getGrayColor2():Int{
       return  Color.parseColor("#ff232533")
    }

    /**
     * Builds "你的发音  /…/" from the first result's phones, coloring each phone green when its
     * `matchTag` is 0 and red otherwise. Returns null for empty input, an empty list or no phones.
     * Malformed JSON is not caught here.
     */
    @JvmStatic
    fun getPhoneticSpannableString2(phonetic:String):SpannableString?{
        if (phonetic.isEmpty())return null
        val type=object : TypeToken<MutableList<MatchingTextBean>?>(){}.type
        val listMatchingText: MutableList<MatchingTextBean> = Gson().fromJson(phonetic, type)
        if (listMatchingText.isEmpty())return null
        val phoneInfoList= listMatchingText[0].phoneInfos
        if (phoneInfoList.isNullOrEmpty())return null
        // The prefix "你的发音  /" is 7 characters (four Chinese characters, two spaces and a slash),
        // which is why the first span ends at 7 and phone coloring starts at index 7.
        var stringBuilder = StringBuilder("你的发音  /")
        phoneInfoList.forEach {
            stringBuilder.append(it.phone)
        }
        stringBuilder.append("/")
        val messageUser= stringBuilder.toString()
        val greenColor=getGreenColor()
        val redColor=getRedColor()
        val blackColor=getGrayColor2()
        val spannableString = SpannableString(messageUser)
        val foregroundColorSpan = ForegroundColorSpan(blackColor)
        spannableString.setSpan(foregroundColorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var lastIndex=7
        // Phones are laid end to end with no separators, so each span is exactly the phone's
        // length. For phones "h","ə","l" the spans are 7–8, 8–9 and 9–10.
        phoneInfoList.forEach {
            val wordLength=it.phone.length
            val start=lastIndex
            val end=wordLength+lastIndex
            if (it.matchTag==0){
                setSpan(spannableString,greenColor,start,end)
            }else{
                setSpan(spannableString,redColor,start,end)
            }
            lastIndex=end
        }
        // The leftover range covers the closing slash, e.g. 10–11 in the example above.
        setSpan(spannableString,blackColor,lastIndex,messageUser.length)
        return spannableString
    }


    /**
     * Joins the first result's reference phones into "标准发音：/…/" and skips "*" placeholders, e.g.
     * "h","*","l" gives "标准发音：/hl/". It has no empty checks: empty input or an empty list makes
     * the `[0]` access throw.
     */
    @JvmStatic
    fun getCorrectPhonetic2(phonetic:String):String{
        val type=object : TypeToken<MutableList<MatchingTextBean>?>(){}.type
        val listMatchingText: MutableList<MatchingTextBean> = Gson().fromJson(phonetic, type)
        val phoneInfoList= listMatchingText[0].phoneInfos
        var stringBuilder = StringBuilder("标准发音：/")
        phoneInfoList.forEach {
            if (it.referencePhone!="*"){
                stringBuilder.append(it.referencePhone)
            }
        }
        stringBuilder.append("/")
        val messageSystem= stringBuilder.toString()
        return messageSystem
    }

    /**
     * Same output as `getCorrectPhonetic2`, but it returns "" for null or empty input, and
     * "标准发音：//" when the list is empty.
     */
    @JvmStatic
    fun getCorrectPhonetic(phonetic: String?):String{
        if (phonetic==null||phonetic.isEmpty())return ""
        val type=object : TypeToken<MutableList<MatchingTextBean>?>(){}.type
        val listMatchingText: MutableList<MatchingTextBean> = Gson().fromJson(phonetic, type)
        var stringBuilder = StringBuilder("标准发音：/")
        if (listMatchingText.isNotEmpty()){
            val phoneInfoList= listMatchingText[0].phoneInfos
            phoneInfoList.forEach {
                if (it.referencePhone!="*"){
                    stringBuilder.append(it.referencePhone)
                }
            }
        }
        stringBuilder.append("/")
        val messageSystem= stringBuilder.toString()
        return messageSystem
    }
    /**sentence
     * 英语测评颜色展示
     */
    @JvmStatic
    fun getTextFollowSpannableString(matchingJson: String?, name:String, position:Int):SpannableString?{
        // Colors `name` word by word from the engine's per-word results. It returns null for empty
        // input, an empty list, a list with only inserted-"*" entries, or `position` of -1.
        if (matchingJson==null||matchingJson.isEmpty())return null
        val type=object : TypeToken<MutableList<MatchingTextBean>?>(){}.type
        val listMatchingText: MutableList<MatchingTextBean> = Gson().fromJson(matchingJson, type)
        if (listMatchingText.isEmpty())return null
        // Entries whose word is "*" with `matchTag` 1 have no matching text in `name`, so they are
        // dropped before positions are computed.
        var listM=mutableListOf<MatchingTextBean>()
        listMatchingText.forEach {
            if (!(it.word=="*"&&it.matchTag==1)){
                listM.add(it)
            }
        }
        if (listM.isEmpty())return null
        if (position!=-1){

            var lastIndex=0
            val greenColor=getGreenColor()
            val redColor=getRedColor()
            val blackColor=getBlackColor()
            val spannableString = SpannableString(name)
            try {
                listM.forEachIndexed { index, matchingTextBean ->
                    val wordLength=matchingTextBean.word.length
                    val start=lastIndex
                    var end=wordLength+lastIndex+1
                    // The last word always extends to the end of `name`, which picks up trailing
                    // punctuation.
                    if (index==listM.size-1){
                        end=name.length
                    }
                    // Clamping keeps spans inside `name` when the result words are longer than the
                    // text. Once the end is reached, later words get empty spans.
                    if (end>name.length){
                        end=name.length
                    }
                    Log.e("xyh", "getTextFollowSpannableString:"+start+"="+end+" ")
                    // `matchTag` 2 and 3 decide the color before accuracy is considered. Otherwise
                    // `pronAccuracy` of 80 or more is green, 20 to 79 is black and below 20 is
                    // red, so an accuracy of 85 with tag 0 shows green.
                    if (matchingTextBean.matchTag==2){
                        // 缺词，黑色
                        setSpan(spannableString,blackColor,start,end)
                    }else if (matchingTextBean.matchTag==3){
                        // 错词或读错，红色
                        setSpan(spannableString,redColor,start,end)
                    }else if (matchingTextBean.pronAccuracy>=80){
                        // 发音准确，绿色
                        setSpan(spannableString,greenColor,start,end)
                    }else if (matchingTextBean.pronAccuracy>=20){
                        // 发音一般，黑色
                        setSpan(spannableString,blackColor,start,end)
                    }else{
                        //发音不准，红色
                        setSpan(spannableString,redColor,start,end)
                    }
                    lastIndex=end
                }
                return spannableString
            }catch (e:JSONException){

            }
            setSpan(spannableString,greenColor,0,name.length)
            return spannableString
        }
        return  null
    }


    /**
     * 英语测评颜色展示
     */
    @JvmStatic
    fun getPhoneticSpannableString(phonetic:String?):SpannableString?{
        // Like `getPhoneticSpannableString2`, but with a "你的发音：/" prefix, `getGrayColor` for the
        // prefix and tail, and null instead of an exception when the JSON cannot be parsed.
        if (phonetic==null||phonetic.isEmpty())return null
        val type=object : TypeToken<MutableList<MatchingTextBean>?>(){}.type
        var listMatchingText:MutableList<MatchingTextBean>?=null
        // Any parse exception leaves the list null, and the emptiness check below then returns
        // null.
        try {
            listMatchingText= Gson().fromJson<MutableList<MatchingTextBean>?>(phonetic, type)
        }catch (e:Exception){}

        if (listMatchingText.isNullOrEmpty())return null
        val phoneInfoList= listMatchingText[0].phoneInfos
        if (phoneInfoList.isNullOrEmpty())return null
        var stringBuilder = StringBuilder("你的发音：/")
        phoneInfoList.forEach {
            stringBuilder.append(it.phone)
        }
        stringBuilder.append("/")
        val messageUser= stringBuilder.toString()
        val greenColor=getGreenColor()
        val redColor=getRedColor()
        val blackColor=getGrayColor()
        val spannableString = SpannableString(messageUser)
        val foregroundColorSpan = ForegroundColorSpan(blackColor)
        // "你的发音：/" is 6 characters (four Chinese characters, a full-width colon and a slash), so
        // the prefix span ends at 6 and phone spans start there.
        spannableString.setSpan(foregroundColorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        var lastIndex=6
        phoneInfoList.forEach {
            val wordLength=it.phone.length
            val start=lastIndex
            val end=wordLength+lastIndex
            if (it.matchTag==0){
                setSpan(spannableString,greenColor,start,end)
            }else{
                setSpan(spannableString,redColor,start,end)
            }
            lastIndex=end
        }
        // Colors the closing slash after the last phone.
        setSpan(spannableString,blackColor,lastIndex,messageUser.length)
        return spannableString
    }

    /**
     * Applies a foreground color to the half-open range from `startLength` to `endLength`. The
     * exclusive-exclusive flag stops the color spreading to text inserted at either edge.
     */
    @JvmStatic
    fun setSpan(spannableString: SpannableString, color: Int, startLength:Int, endLength:Int){
        spannableString.setSpan(ForegroundColorSpan(color), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    /**
     * Decrypts the payload, then reads four strings from its `data` object. Returns null when the
     * decrypted text is not valid JSON or a key is missing.
     */
    @JvmStatic
    fun paraseStsJson(encryption: String): OosStsInfo? {
        val json: String = CommonUtils.decrypt(encryption)
        return try {
            val jsonObj = JSONObject(json)
            val jsonData = jsonObj.getJSONObject("data")
            // The local names are crossed, but each `OosStsInfo` field still receives the JSON key
            // of the same name; `securityToken` gets `data.securityToken`, for example.
            val accessKeyId = jsonData.getString("securityToken")
            val accessKeySecret = jsonData.getString("accessKeySecret")
            val securityToken = jsonData.getString("accessKeyId")
            val bucketName = jsonData.getString("bucketName")
            val oosInfo= OosStsInfo()
            oosInfo.securityToken=accessKeyId
            oosInfo.accessKeySecret=accessKeySecret
            oosInfo.accessKeyId=securityToken
            oosInfo.bucketName=bucketName
            oosInfo
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Sample English passage. As a getter, it concatenates the literal again on every read.
     */
    val testData: String
        get() = "So you want to be in a film? Here's how anyone can do it ...\n" +
                "My best friend and l have just appeared in a film! lt sounds unbelievable, but the truth\n" +
                "is: it was easy. We were 'extras', and anyone can be an extra. Extras act in films or Tv\n" +
                "shows, but they aren't the main actors. They might be people who are chatting in a\n" +
                "restaurant, walking down a street or playing sports. Sometimes, with smaller films\n" +
                "people are happy to work for free as extras. Although you don't get paid, you get to\n" +
                "hang out with cool people, learn about film making and support a local director. Also\n" +
                "film companies provide great lunches!" +
                "found a national website which producers and directors look through to find extras. l\n" +
                "was free to join. l just had to send a photo and fill in a questionnaire about my skills\n" +
                "and abilities, for example sports I'm good at, musical instruments l can play, and\n" +
                "whether l have a motorcycle licence. A director is the person who is in charge of\n" +
                "filming.A producer is responsible for the team that makes the film. Producers are\n" +
                "interested in anyone, from babies to grandparents. Hopefully, you'll get something cool\n" +
                "like a part in a reality show or a period drama!\n" +
                "found a national website which producers and directors look through to find extras. l\n" +
                "was free to join. l just had to send a photo and fill in a questionnaire about my skills\n" +
                "and abilities, for example sports I'm good at, musical instruments l can play, and\n" +
                "whether l have a motorcycle licence. A director is the person who is in charge of\n" +
                "filming.A producer is responsible for the team that makes the film. Producers are\n" +
                "interested in anyone, from babies to grandparents. Hopefully, you'll get something cool\n" +
                "like a part in a reality show or a period drama!\n" +
                "found a national website which producers and directors look through to find extras. l\n" +
                "was free to join. l just had to send a photo and fill in a questionnaire about my skills\n" +
                "and abilities, for example sports I'm good at, musical instruments l can play, and\n" +
                "whether l have a motorcycle licence. A director is the person who is in charge of\n" +
                "filming.A producer is responsible for the team that makes the film. Producers are\n" +
                "interested in anyone, from babies to grandparents. Hopefully, you'll get something cool\n" +
                "like a part in a reality show or a period drama!\n" +
                "found a national website which producers and directors look through to find extras. l\n" +
                "was free to join. l just had to send a photo and fill in a questionnaire about my skills\n" +
                "and abilities, for example sports I'm good at, musical instruments l can play, and\n" +
                "whether l have a motorcycle licence. A director is the person who is in charge of\n" +
                "filming.A producer is responsible for the team that makes the film. Producers are\n" +
                "interested in anyone, from babies to grandparents. Hopefully, you'll get something cool\n" +
                "like a part in a reality show or a period drama!\n" +
                "found a national website which producers and directors look through to find extras. l\n" +
                "was free to join. l just had to send a photo and fill in a questionnaire about my skills\n" +
                "and abilities, for example sports I'm good at, musical instruments l can play, and\n" +
                "whether l have a motorcycle licence. A director is the person who is in charge of\n" +
                "filming.producer is responsible for the team that makes the film. Producers areA " +
                "producer is responsible for the team that makes the film. "
}
