/*
 * Downloads an APK file from a URL into a directory on external storage, reports progress through
 * a caller-supplied callback, and then asks the system to open the saved file with the package
 * installer. StartDownLoad runs the steps in order: connect, read the length and file name, build
 * the save path and open the output stream, copy in chunks, and close everything. The connection,
 * the streams, the save file and the byte counters are instance fields shared by these steps, so
 * CreateHttpConnet must run before AnalyseDownLoadInfo, and AnalyseDownLoadInfo before
 * MakeFilePaht. StopDownLoad ends the copy loop and releases the connection and streams. Failures
 * are logged through numbered error codes.
 */
package com.sylelin.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.sylelin.ttzft.activity.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件下载类，下载指定URL的文件，尽可能显示下载进度。
 */
public class CDownLoad {
	/**
	 * 显示下载进度的接口，需要调用者实现。
	 */
	public interface IDownLoadProgress  
	{  
		//获取下载进度的最大值
	    void setMax(long max);  
	    //更新已下载的
	    void onUpdate(int progess,String msg);  
	}  
  
	private static final String TAG = "CDownLoad";
	
	/**
	 * Connect timeout in milliseconds (5 seconds); no read timeout is set, so a stalled transfer
	 * can block read.
	 */
	private int timeoutConnection = 5000;	
	public String SDCardPath ="";  
	public String FilePath = "";			//下载文件的路径。
	public String SaveFullPath = "";		//包含文件名的全路径。
	private String FileName = "";			//下载文文件名。
	/**
	 * Holds the value of getContentLength, which is -1 when the server sends no length.
	 */
	private long TotalLenght = 0;			//下载文件的总长度。
	/**
	 * Running count of bytes written; its final value is compared with TotalLenght to decide
	 * success.
	 */
	private int CurrentLenght = 0;			//下载文件的当前长度
	/**
	 * Checked on every pass of the copy loop; only StopDownLoad sets it.
	 */
	private boolean isStop = false;			//停止下载标志
    public File SaveFile = null;			//保存到本地的文件。
    IDownLoadProgress m_DownLoadProgress;	//调用者实现。
    /**
     * The connection and both streams are opened by CreateHttpConnet and MakeFilePaht, and
     * StopDownLoad closes them and sets them to null.
     */
    private HttpURLConnection httpConnection = null;	
    private InputStream inputStream= null;
    private FileOutputStream fostream=null;  
  
    /**
     * 构造函数，参数提供对下载进度接口的具体实现。
     */
	public CDownLoad(IDownLoadProgress DownLoadProgress) 
	{
		m_DownLoadProgress = DownLoadProgress;
	}  
	
	/**
	 * 连接到下载的URL
	 * @param url URL地址
	 * @return true--成功
	 * @throws IOException
	 */
    public boolean CreateHttpConnet(URL url) throws IOException
    {
    	httpConnection = (HttpURLConnection) url.openConnection();
		httpConnection.setConnectTimeout(timeoutConnection);
		// Getting the input stream already sends the request, so the response code below is
		// available; an HTTP error status makes this call throw, which StartDownLoad reports as
		// code 1.
		inputStream = httpConnection.getInputStream();
		httpConnection.connect();
		return httpConnection.getResponseCode()==HttpURLConnection.HTTP_OK;
    }
     
    /**
     * 取得下载文件的详细信息：文件长度、文件名等。
     * @return true--成功
     */
    public boolean AnalyseDownLoadInfo()
    {
    	TotalLenght = httpConnection.getContentLength();
    	Log.d(TAG,"下载文件长度-" + TotalLenght);
        // A missing or zero length rejects the download, so responses of unknown size are never
        // saved.
        if(TotalLenght<=0)
    	{
    		return false;
    	}
        else
        {
        	m_DownLoadProgress.setMax(TotalLenght);
        	FileName = getFileName(httpConnection);
        	Log.d(TAG,"下载文件名-" + FileName);
        	if (FileName==null || FileName.equals(""))
        	{
        		return false;
        	}
        	else
        	{
        		// Compares the text after the last dot with "apk", ignoring case; for example
        		// "App.APK" passes, and a name with no dot is compared whole.
        		if (FileName.substring(FileName.lastIndexOf(".") + 1, FileName.length()).toLowerCase().equals("apk"))
        			return true;
        		else
        			return false;
        	}	
        }
    }

    /**
     * 取得根路径的剩余空间大小。
     * @param rpath 指定路径
     * @return 剩余空间大小，单位是字节。
     */
	public static long getSdCardSurplusSize(String rpath)
	{
	    StatFs statFs = new StatFs(rpath); 
	    long blocSize = statFs.getBlockSize();
	    long availaBlock = statFs.getAvailableBlocks(); 
	    // Both factors are long, so the product does not overflow; 1000 free blocks of 4096 bytes
	    // give 4,096,000 bytes.
	    long SurplusSize=availaBlock*blocSize; 
	    return SurplusSize;
	}
	
	/**
	 * 取得SD卡的绝对路径
	 */
	public static String getSdCardPath()
	{
		// Returns null unless storage is mounted and its root directory is writable.
		String state = Environment.getExternalStorageState();
		// 判断sd卡是否存在
		if (Environment.MEDIA_MOUNTED.equals(state)
				&& Environment.getExternalStorageDirectory().canWrite()) 
		{
			state = Environment.getExternalStorageDirectory().getPath();
		} 
		else 
		{
			state = null;
		}
		return state;
	}
	
	/**
	 * 建立保存的文件路径，包括SD卡的目录和新创建的目录。
	 * @return true--建立成功
	 */
	public boolean MakeFilePaht()
	{
		//取得SD卡的绝对路径
		SDCardPath = getSdCardPath();
		if (SDCardPath!=null && !SDCardPath.equals(""))
		{
			//生成带有目录的文件名
			SaveFullPath = SDCardPath + "/" + FilePath + "/" + FileName;
		}
        //创建目录
        File tmpFile = new File(SDCardPath + "/" + FilePath) ;
        // mkdirs also creates missing parent directories.
        if(tmpFile.exists()||tmpFile.mkdirs())
        {
	        SaveFile = new File(SaveFullPath);
	        if(SaveFile != null)
	        {
	           try  
	           {  
	               // Opening the stream creates the file, or empties an existing file with the
	               // same name.
	               fostream = new FileOutputStream(SaveFile);  
	           } catch(FileNotFoundException e)  
	           {  
	               e.printStackTrace();  
	               return false;
	           }  
	        }
			//文件是否创建成功
		    if(SaveFile != null)
		    	return true;
        }
	    return false;
	}
	
	/**
	 * 停止下载并记录出错类型。
	 * @param ErrorType 错误类型编号。
	 */
	protected void ErrorStopDownLoad(int ErrorType)
	{
		// Streams and the connection are released before the message is logged.
		StopDownLoad();
		String Perror = "";
		switch(ErrorType)
		{//0--配置项错误
		case 0:
			Perror = "下载路径配置错误！";
			break;
		case 1:
			Perror = "创建下载链接失败！";
			break;
		case 2:
			Perror = "获取下载信息失败！";
			break;
		case 3:
			Perror = "SDCARD检测失败！";
			break;
		case 4:
			Perror = "创建保存路径接失败！";
			break;
		case 5:
			Perror = "下载数据失败！";
			break;
		default:
			Perror = "未知错误！";
			break;
		}
		Log.d(TAG,Perror);
	}
 
	/**
	 * 开始下载.
	 * @param url	URL地址
	 * @param FilePath	下载文件保存目录
	 * @return	true--成功
	 */
	public boolean StartDownLoad(String url,String FilePath)
	{
		boolean isSucc = false;//返回结果
		// Null or empty arguments are rejected before any network work.
		if (url==null || FilePath==null 
		|| url.equals("") || FilePath.equals(""))
		{
			ErrorStopDownLoad(0);
			return false;
		}
		try 
		{
			//判断是否能连接到下载的地址
			URL mUrl = new URL(url);
			this.FilePath = FilePath;
			if(!CreateHttpConnet(mUrl))
			{
				ErrorStopDownLoad(1);
				return false;
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			ErrorStopDownLoad(1);
			return false;
		}

		// This step sets FileName, which MakeFilePaht needs to build SaveFullPath.
		if(AnalyseDownLoadInfo()==false)//取得下载文件的信息
		{
			ErrorStopDownLoad(2);
			return false;
		}
		
		if (this.MakeFilePaht() == false)//建立保存的文件路径
		{
			ErrorStopDownLoad(4);
			return false;
		}
	   	// A 512000-byte buffer; each read can return fewer bytes than that.
	   	byte[] buffer = new byte[512000];  
    	while( isStop==false && inputStream!=null && fostream!=null )
    	{
               int number = 0;  
               try  
               {  
                   number = inputStream.read(buffer);  
                   // read returns -1 at the end of the stream, which ends the loop.
                   if(number <= 0)
                   {  
                       break;  
                   }
                   fostream.write(buffer,0,number); 
               } catch (IOException e1)  
               {  
            	   ErrorStopDownLoad(5);
               }  
               
	           if(TotalLenght != 0)
	           {
	        	   int i = (int)(CurrentLenght*100/TotalLenght);
	               // After reads of 512000 and 300000 bytes, the count is 812000 and the message
	               // reads "812000/" followed by the total.
	               CurrentLenght = CurrentLenght + number; 
	               //更新进度条的显示。
	               if(m_DownLoadProgress!=null)
	            	   m_DownLoadProgress.onUpdate(CurrentLenght,CurrentLenght+"/"+TotalLenght);  
	           }
    	}
    	StopDownLoad();
    	//更新下载结果状态
    	if (CurrentLenght==TotalLenght) 
    	{
    		//下载成功并打开文件
    		openFile(SaveFullPath);
    		isSucc = true;
    	}
    	else 
    		isSucc = false;
    	return isSucc;
	} 
     
	/**
	 * 停止下载
	 */
    public void StopDownLoad()
    {
    	// isStop is never reset, so on this instance the copy loop of any later StartDownLoad call
    	// does not run.
    	isStop = true;
    	//关闭连接
    	if(httpConnection != null)
    	{
    		httpConnection.disconnect();
    	}
    	//关闭文件流
    	try
    	{
    		if(fostream!=null)
    			fostream.close();
    		if(inputStream!=null)
    			inputStream.close();
    	}
    	catch (IOException e1)  
        {  
            e1.printStackTrace();  
        } 
    	finally {
    		//清除文件
    		if(SaveFile!=null && SaveFile.exists()==false)
    		{
    			SaveFile.delete();
    		}
    		// The fields are set to null so that a repeated call skips disconnect and close.
    		httpConnection=null;
    		fostream = null;
			inputStream = null;
		}
    }
	
	/**
	 * 取得下载文件的文件名.
	 * @param conn HttpURLConnection连接
	 * @return 文件名
	 */
    private String getFileName(HttpURLConnection conn) 
	{
		// Takes the text after the last slash of the URL; ".../files/app.apk" gives "app.apk".
		String filename = conn.getURL().toString() // 
				.substring(conn.getURL().toString().lastIndexOf('/') + 1);
		if (filename == null || "".equals(filename.trim()))// 如果获得的文件名为空,重新构造
		{
			// Header indexes are scanned until getHeaderField returns null.
			for (int i = 0;; i++) {
				String mine = conn.getHeaderField(i);
				if (mine == null)
					break;
				if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) 
				{
					// The header value is lowercased before matching, so the returned name is
					// lowercase and holds everything after "filename=".
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(mine.toLowerCase());
					if (m.find()) {
						return m.group(1);
					}
				}
			}
		}
		return filename;
	}
    
	/**
	 * 打开文件。
	 * @param fileName
	 */
	private void openFile(String fileName) 
	{
		Intent intent = new Intent();
		// The installer screen is started in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The APK MIME type lets the system pass the file to the package installer.
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.fromFile(new File(fileName)), type);
		MainActivity.GetInstance().startActivity(intent);
	}

}
