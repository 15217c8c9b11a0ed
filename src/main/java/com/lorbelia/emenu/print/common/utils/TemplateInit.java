/*
 * Makes sure a print_template folder under the working directory holds every listed XML template,
 * copying each one from the classpath resource of the same name under print_template/. If the
 * folder is missing, it is created and all templates are copied. If it exists, only missing files
 * are copied, unless the active profile is exactly "dev", in which case every template is
 * overwritten at each start.
 */
package com.lorbelia.emenu.print.common.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class TemplateInit implements InitializingBean {

    /**
     * Compared by exact equality below, so a value such as "dev,local" does not count as the dev
     * environment.
     */
    @Value("${spring.profiles.active}")
    private String env;

    @Override
    public void afterPropertiesSet() {

        File templateDir = new File("./print_template");
        String[] templateNames = new String[]{"customer_receipt.xml", "customer_append_receipt.xml", "customer_issue_again_receipt.xml",
                "customer_unsubscribe_receipt.xml", "invalid_customer_receipt.xml", "kitchen_receipt.xml", "kitchen_append_receipt.xml",
                "kitchen_issue_again_receipt.xml", "kitchen_unsubscribe_receipt.xml", "payment_receipt.xml",
                "confirmOrder_receipt.xml", "confirmOrder_append_receipt.xml", "confirmOrder_unsubscribe_receipt.xml",
                "confirmOrder_issue_again_receipt.xml", "invoice_receipt.xml", "make_an_appointment_receipt.xml","invoice_receipt_plus.xml"};
        //如果模板文件夹不存在则直接创建
        if (!templateDir.exists()) {
            templateDir.mkdirs();
            for (String s : templateNames) {
                // The source is a classpath resource path and the target is a file path relative
                // to the working directory.
                copyFile("print_template/" + s, "./print_template/" + s);
            }
            //存在模板文件夹的情况
        } else {
            //循环判断所有文件，不存在或开发环境则重新创建
            for (String s : templateNames) {
                File template = new File("./print_template/" + s);
                // In dev, local changes to template files are replaced by the packaged versions on
                // every startup.
                if (!template.exists() || "dev".equals(env)) {

                    copyFile("print_template/" + s, "./print_template/" + s);
                    log.info("替换模板：{} 当前环境:{}",s,env);
                }
            }
        }
    }

    /**
     * When the classpath resource is not found, nothing is written and nothing is logged.
     */
    public void copyFile(String source, String target) {

        // 获取jar的资源文件
        InputStream resourceAsStream = this.getClass().getClassLoader().getResourceAsStream(source);
        if (resourceAsStream != null) {
            // writeFile also closes the input stream after a successful copy, so the close below
            // runs on an already closed stream.
            writeFile(resourceAsStream, target);
            try {
                resourceAsStream.close();
            } catch (IOException e) {
                log.info("resourceAsStream close error:{}", e.getMessage());
            }
            log.info("{} >> Created successfully", target);
        }
    }

    public void writeFile(InputStream inputStream, String targetFile) {

        try {
            // The default open options create the file or truncate an existing one, so an old
            // template is fully replaced.
            OutputStream outputStream = Files.newOutputStream(Paths.get(targetFile));
            // Copies in 1024-byte chunks and writes only the len bytes actually read, until read
            // returns -1.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // Failures go only to standard error and are not rethrown, so application startup
            // continues.
            System.err.println(e.getMessage());
        }
    }
}
