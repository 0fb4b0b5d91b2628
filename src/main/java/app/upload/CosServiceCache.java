/*
 * Static map from region string to COS service, shared by every CosUploadModel.
 */
package app.upload;

import com.tencent.cos.xml.CosXmlService;

import java.util.HashMap;
import java.util.Map;

public class CosServiceCache {
    // 静态缓存区域标识
    public static Map<String, CosXmlService> services = new HashMap<>();
}
