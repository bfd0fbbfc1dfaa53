/*
 * Sends a plain-text email over SMTP with JavaMail, optionally with file attachments, and provides
 * a reversible XOR-and-digits encoding for stored credentials. Callers set the recipients, sender,
 * subject and body through the setters, may add attachments, and then call send. send builds the
 * session properties, authenticates through this object as the Authenticator and sends the
 * message. The sender address, user name and password are read through getData, so they are held
 * in the encoded form that setEncrypt produces; recipient addresses, subject and body are used as
 * given.
 */
package unnamed;

import java.util.Date;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailSender extends Authenticator {
    /**
     * Shared by setEncrypt and getData, which both step through it cyclically, so the same key
     * must be in place for encoding and for decoding.
     */
    static String encryptKey = "";

    private String[] recipients;
    private String mailhost;
    private String user;
    private String password;
    private String from;
    private String subject;
    private String body;
    private boolean debuggable;
    private boolean auth;
    private boolean useSsl = false;
    private String socketFactory_port;
    private String port;

    private Multipart multipart;

    public MailSender() {
        if (useSsl) {
            mailhost = "";
            socketFactory_port = "465";
            port = "465";
        } else {
            mailhost = "";
        }

        user = "";
        password = "";
        from = "";
        subject = "";
        body = "";
        debuggable = false;
        auth = true;

        multipart = new MimeMultipart();

        // Registers a content handler for each MIME type this class produces in the process-wide
        // default command map, so DataHandler can write text parts and the multipart when the
        // message is serialised.
        MailcapCommandMap mc = (MailcapCommandMap) CommandMap
                .getDefaultCommandMap();
        mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
        mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
        mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
        mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
        mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
        CommandMap.setDefaultCommandMap(mc);
    }

    public MailSender(String user, String password) {
        this();
        this.user = user;
        this.password = password;
    }

    public boolean send() throws MessagingException {
        boolean ret = false;
        Properties props = buildProperties();
        // Sending happens only when user, password, sender, subject and body are non-empty and
        // there is at least one recipient; otherwise false is returned and nothing is sent. set_to
        // must have been called first, because recipients.length is read here.
        if (!user.equals("") && !password.equals("") && recipients.length > 0
                && !from.equals("") && !subject.equals("") && !body.equals("")) {
            // Passing this object as the Authenticator lets JavaMail call
            // getPasswordAuthentication when mail.smtp.auth is set.
            Session session = Session.getInstance(props, this);
            MimeMessage msg = new MimeMessage(session);
            // The sender is decoded with getData, so from must hold the encoded three-digit form.
            msg.setFrom(new InternetAddress(getData(from)));

            InternetAddress[] addressTo = new InternetAddress[recipients.length];
            for (int i = 0; i < recipients.length; i++) {
                addressTo[i] = new InternetAddress(recipients[i]);
            }

            msg.setRecipients(MimeMessage.RecipientType.TO, addressTo);

            // Setting the Subject
            msg.setSubject(subject);
            msg.setSentDate(new Date());

            // create and fill the first message part
            BodyPart messageBodyPart = new MimeBodyPart();
            messageBodyPart.setText(body);
            // The text part is appended after any parts that addAttachment added earlier, so
            // attachments come first in the message.
            multipart.addBodyPart(messageBodyPart);

            // put everything together
            msg.setContent(multipart);
            Transport.send(msg);
            ret = true;
        }
        return ret;
    }

    public void addAttachment(String filename) throws MessagingException {
        BodyPart messageBodyPart = new MimeBodyPart();
        FileDataSource source = new FileDataSource(filename);
        messageBodyPart.setDataHandler(new DataHandler(source));
        // The full path given is used as the attachment's file name.
        messageBodyPart.setFileName(filename);

        multipart.addBodyPart(messageBodyPart);
    }

    /**
     * Decodes the stored user and password at the moment the session asks for them, so only the
     * encoded forms are kept in fields.
     */
    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        String username = MailSender.getData(user);

        String password = MailSender.getData(this.password);

        return new PasswordAuthentication(username, password);
    }

    private Properties buildProperties() {

        Properties props = new Properties();

        props.put("mail.smtp.host", mailhost);

        if (debuggable) {
            props.put("mail.debug", "true");
        }

        // With auth on, JavaMail logs in using the credentials from getPasswordAuthentication.
        if (auth) {
            props.put("mail.smtp.auth", "true");
        }

        // In SSL mode fallback is false, so the connection fails rather than falling back to a
        // plain socket.
        if (useSsl) {
            props.put("mail.smtp.port", port);
            props.put("mail.smtp.socketFactory.port", socketFactory_port);
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.socketFactory.fallback", "false");
        }

        return props;
    }

    // the getters and setters
    public String getBody() {
        return body;
    }

    public void setBody(String _body) {
        this.body = _body;
    }

    public boolean get_debuggable() {
        return debuggable;
    }

    public void set_debuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public String[] get_to() {
        return recipients;
    }

    public void set_to(String[] to) {
        this.recipients = to;
    }

    public String get_from() {
        return from;
    }

    public void set_from(String from) {
        this.from = from;
    }

    public String get_subject() {
        return subject;
    }

    public void set_subject(String subject) {
        this.subject = subject;
    }

    /**
     * Encodes each character as the decimal value of its XOR with the cycling key character,
     * padded to three digits. For example, an XOR result of 7 becomes "007" and 42 becomes "042",
     * so an n-character input yields 3n digits.
     */
    public static String setEncrypt(String data) {
        String encryptData = "";
        String threeData = "";
        int data_int[] = new int[data.length()];

        // j wraps to zero at the key length, so key characters repeat across longer input.
        for (int i = 0, j = 0; i < data.length(); i++, j++) {
            if (j == encryptKey.length())
                j = 0;
            data_int[i] = data.charAt(i) ^ encryptKey.charAt(j);
        }
        for (int i = 0; i < data.length(); i++) {
            if (data_int[i] < 10) {
                threeData = "00" + data_int[i];

            } else if (data_int[i] < 100) {
                threeData = "0" + data_int[i];
            }
            encryptData += threeData;

        }
        return encryptData;
    }

    /**
     * Reverses setEncrypt: each group of three digits is parsed as a number and XORed with the
     * cycling key character. Any trailing digits beyond a multiple of three are ignored, because
     * the length is divided by 3.
     */
    public static String getData(String data) {
        char data_chars[] = new char[data.length() / 3];
        String threeData = "";
        for (int i = 0, j = 0; i < data.length() / 3; i++, j++) {
            if (j == encryptKey.length())
                j = 0;
            threeData = data.substring(3 * i, 3 * i + 3);
            data_chars[i] = (char) ((char) Integer.parseInt(threeData) ^ encryptKey
                    .charAt(j));
        }

        String d = "";
        for (char i : data_chars) {
            d += i;
        }
        return d;
    }
}
